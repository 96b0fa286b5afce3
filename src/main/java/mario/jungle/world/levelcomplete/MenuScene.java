/*
 * Builds a dimmed confirmation overlay with an OK and a quit button that sits on top of a previous
 * scene. Both buttons are registered as touch areas on previousScene, so touches reach them
 * through that scene. OK wipes the saved "levels" preferences, disposes previousScene and loads
 * level select through GameManager. Quit passes the overlay to previousScene.d, unregisters both
 * buttons and calls worldLayer.c(0.0f).
 */
package mario.jungle.world.levelcomplete;

import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;

import org.andengine.c.b.b;
import org.andengine.c.c.e;
import org.andengine.c.e.c;

public final class MenuScene extends b {



	public MenuScene(org.andengine.opengl.d.e pVertexBufferObjectManager, final e previousScene, final org.andengine.c.a_2 worldLayer) {
		super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth, pVertexBufferObjectManager);

		a(org.andengine.g.a.c.a_2.i);

		// Despite their names these hold the full screen width and height, and halving them below
		// gives the centre. With a 720-wide screen, halfWidth is 360, so OK sits at x 480 and quit
		// at x 240, both 400 below halfHeight.
		final float centerX = GameContext.getInstance().screenWidth;
		final float centerY = GameContext.getInstance().screenHeight;

		this.halfWidth = centerX / 2;
		this.halfHeight = centerY / 2;

		// Sized to the full screen from the width and height read above.
		final b bg = new b(this.B() / 2, this.D() / 2, centerX, centerY, pVertexBufferObjectManager);
		bg.a(org.andengine.g.a.c.a_2.b_3);
		bg.h(0.5f);
		this.c(bg);

		this.worldLayer = worldLayer;
		final GameContext gC = GameContext.getInstance();
		org.andengine.opengl.d.e vertexBufferObjectManager = gC.vertexBufferManager;

		final c okButton = new c(this.halfWidth + 120, this.halfHeight - 400, gC.okButtonRegion, vertexBufferObjectManager){

			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// The super call runs first; then f() picks the action branch, and otherwise e()
				// plays the click sound when one is loaded.
				if(pSceneTouchEvent.f())
				{
					// clear saved level progress and start over
					GameContext.getInstance().activity.getSharedPreferences("levels", 0).edit().clear().commit();
					// The preference clear above uses commit(), which writes before returning, so
					// the emptied progress is stored before previousScene is disposed and level
					// select loads.
					GameContext.getInstance().disposeScene(previousScene);
					GameManager.getInstance().loadLevelSelect(gC.engine);
				}
				else if(pSceneTouchEvent.e()){

					if(GameContext.getInstance().clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
				}
				// Returning true for every event reports it handled, whichever branch ran.
				return true;
			}
		};


		final c quitButton = new c(this.halfWidth - 120, this.halfHeight - 400, gC.noButtonRegion, vertexBufferObjectManager) {

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					// Captured because inside the Runnable below, this would refer to the
					// Runnable, not the button.
					final c closed = this;
					// The removal is not done inside the touch handler; it is wrapped in a
					// Runnable and passed to gC.engine.a.
					gC.engine.a(new Runnable() {
						@Override
						public void run() {
							previousScene.d(MenuScene.this);
							// the closed dialog's buttons stop taking touches
							previousScene.unregisterTouchArea(okButton);
							previousScene.unregisterTouchArea(closed);
							// worldLayer is the layer passed to the constructor; 0.0f is applied
							// to it after the overlay is handed to previousScene.d and both
							// buttons are unregistered.
							worldLayer.c(0.0f);
						}
					});
				}
				else if (pSceneTouchEvent.e()) {
					if (GameContext.getInstance().clickSound != null) {
						GameContext.getInstance().clickSound.e();
					}
				}
				return true;
			}
		};
		this.c(okButton);
		this.c(quitButton);

		// the buttons receive touches through the underlying scene
		previousScene.a((org.andengine.c.c.d) okButton);
		previousScene.a((org.andengine.c.c.d) quitButton);
	}

	private org.andengine.c.a_2 worldLayer;

	private float halfWidth;
	private float halfHeight;
	private String mLabel = "0";
}
