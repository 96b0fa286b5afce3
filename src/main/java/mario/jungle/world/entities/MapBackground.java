/*
 * Full-screen world map background, sized to the camera and centred on it. Its draw override calls
 * pGLState.c() after the parent's draw.
 */
package mario.jungle.world.entities;

import mario.jungle.world.GameActivity;

	final class MapBackground extends org.andengine.c.e.e {
		final WorldMapScene scene;

		MapBackground(final WorldMapScene scene, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pYVertexBufferObjectManager) {
			super(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, pTextureRegion, pYVertexBufferObjectManager);
			this.scene = scene;
		}

		@Override
		protected void b(final org.andengine.opengl.util.c pGLState,
				final org.andengine.b.a.b pCamera) {
			super.b(pGLState, pCamera);

			pGLState.c();
		}
	}
