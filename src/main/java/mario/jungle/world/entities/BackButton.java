/*
 * Back control placed at (120, 120) on the world map. When the touch event's f() check holds, it
 * loads the menu resources, detaches the map from the game context, disposes the map scene and
 * asks GameManager for the menu scene. When the e() check holds instead, it only calls e() on the
 * click sound, and only when that sound is loaded.
 */
package mario.jungle.world.entities;

import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;

	final class BackButton extends org.andengine.c.e.c {
		final WorldMapScene scene;

		BackButton(final WorldMapScene scene, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pYVertexBufferObjectManager) {
			super(120, 120, pTextureRegion, pYVertexBufferObjectManager);
			this.scene = scene;
		}
		
		@Override public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			
			if(pSceneTouchEvent.f()) {
				GameContext.getInstance().loadMenuResources();

				// worldMap is cleared before leaving, so the context no longer points at this
				// scene.
				scene.gameContext.worldMap = null;
				scene.gameContext.disposeScene(scene);

				GameManager.getInstance().loadMenuScene(scene.engine);
				
			} else if(pSceneTouchEvent.e()) {
				if (scene.gameContext.clickSound != null) scene.gameContext.clickSound.e();
			}
			
			// Every touch reaching this button is reported as handled, whichever branch ran.
			return true;
		}
	}
