package mario.jungle.world.levelcomplete;

import android.annotation.SuppressLint;

import java.util.ArrayList;

/**
 * Background layer that draws repeated parallax entities. It scrolls with a
 * constant speed and, when created with a camera, also follows the camera's
 * movement.
 * 
 * @see ParallaxEntity
 */
@SuppressLint("WrongCall")
public final class ParallaxLayer extends org.andengine.c.a_2  {

	/**
	 * Static, so it is shared by every layer and by ParallaxEntity. tileSize is fixed from it when
	 * an entity is built. The shown code only ever sets it to true.
	 */
	private static boolean horizontal = true;

	// ===========================================================
	// Fields
	// ===========================================================

	protected float offsetX;
	protected float offsetY;

	protected float scrollSpeedX;

	private final ArrayList<ParallaxEntity> entities = new ArrayList<ParallaxEntity>();

	/**
	 * Used to determine how fast and in which direction to scroll the
	 * background when the camera moves
	 */
	protected float followFactor = 0.2f;

	/**
	 * Length to draw; 0 means the camera's size is used.
	 */
	private float fixedSize = 0;

	/**
	 * Is set to true when fixedSize is set
	 */
	private boolean followsCamera = false;

	/**
	 * This value is needed to determine when to update the followFactor.
	 * Otherwise followFactor would be active even if the camera stays in the
	 * same position. This is for using the parallax layer to sliding background
	 * and not only to have an static moving background.
	 * 
	 */
	private float lastCameraValue;

	private org.andengine.b.a.b camera;

	private int entityCount;

	private float lastDelta;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ParallaxLayer() {}

	public ParallaxLayer(org.andengine.b.a.b camera, int width) {

		this.camera = camera;

		this.followsCamera = true;

		this.fixedSize = width;

		horizontal = true;

		this.lastCameraValue = camera.m();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("WrongCall")
	public final void a_(org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {

		super.b(pGLState, pCamera);

		final float offsetX = this.offsetX;
		final float offsetY = this.offsetY;

		ParallaxEntity parallaxEntity;

		final ArrayList<ParallaxEntity> parallaxEntities = this.entities;

		for (int i = 0; i < this.entityCount; i++) {
			parallaxEntity = parallaxEntities.get(i);
			// Entities from the shown constructor are always repeating, so they follow the
			// camera-driven offsetY. offsetX, the constant scroll, is used only by non-repeating
			// ones.
			if (parallaxEntity.repeating) {
				parallaxEntity.drawRepeated(pGLState, pCamera, offsetY, fixedSize, horizontal);
			} else {
				parallaxEntity.drawRepeated(pGLState, pCamera, offsetX, fixedSize, horizontal);
			}
		}
	}

	@Override
	protected final void a(final float pSecondsElapsed) {

		float cameraValue;

		// A layer built without a camera keeps its last value and only scrolls at its speed.
		if (camera == null)
			cameraValue = this.lastCameraValue;
		else if (horizontal)
			cameraValue = camera.m();
		else
			cameraValue = camera.n();

		if (this.followsCamera && this.lastCameraValue != cameraValue) {

			lastDelta = this.lastCameraValue - cameraValue;
			this.lastCameraValue = cameraValue;

			// Moves against the camera, scaled by followFactor. Example: the camera moves +100 and
			// offsetY changes by -20.
			offsetY += lastDelta * followFactor;

			lastDelta = 0;
		}

		offsetX += scrollSpeedX * pSecondsElapsed;

		super.a(pSecondsElapsed);
	}

	public final void addEntity(ParallaxEntity pParallaxEntity) {
		this.entities.add(pParallaxEntity);
		this.entityCount++;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static final class ParallaxEntity {

		// ===========================================================
		// Fields
		// ===========================================================

		final float offset;
		final org.andengine.c.d.a_2 textureRegion;
		final float tileSize;
		final boolean repeating;

		// ===========================================================
		// Constructors
		// ===========================================================

		/**
		 * For background pictures. Is repeating
		 * 
		 * @param pOffset
		 *            the defines how much the background is affected by the
		 *            parallax effect
		 * @param pTextureRegion
		 */
		public ParallaxEntity(final float pOffset, final org.andengine.c.d.a_2 pTextureRegion) {

			this.offset = pOffset;
			this.textureRegion = pTextureRegion;

			this.repeating = true;

			if (horizontal)
				this.tileSize = 1f * pTextureRegion.C();
			else
				this.tileSize = 1f * pTextureRegion.E();
		}

		public final void drawRepeated(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera, final float parallaxValue, float fixedSize, boolean horizontal) {

			pGLState.v.b();

			float widthHeight;
			float start = 0;

			// 0 means cover the camera's width (or height when vertical).
			if (fixedSize == 0) {

				if (horizontal) {
					widthHeight = pCamera.i();
				} else {
					widthHeight = pCamera.j();
				}

			} else {
				widthHeight = fixedSize;
			}

			start = (offset * parallaxValue);

			// % keeps the sign of the dividend, and a positive remainder is moved down one tile.
			// This keeps start in (-tileSize, 0], so the first tile begins at or before 0.
			// Example: tileSize 256 and start 300 give 44, then -212.
			start = start % tileSize;
			while (start > 0) {
				start -= tileSize;
			}

			if (horizontal) {
				pGLState.a(start, 0);
			} else {
				pGLState.a(0, start);
			}

			
			
			// do-while, so at least one tile is drawn even when the length is 0.
			do {

				textureRegion.a(pGLState, pCamera);

				if (horizontal) {
					// Steps tileSize - 1, so neighbouring tiles overlap by one unit. start still
					// advances by the full tileSize.
					pGLState.a((tileSize - 1), 0);
				} else {
					pGLState.a(0, (tileSize - 1));
				}
				
				start += tileSize;
				
			} while (start < widthHeight);

			pGLState.v.c();
		}

	}
}
