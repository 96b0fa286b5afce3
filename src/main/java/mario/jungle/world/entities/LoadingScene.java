/*
 * Screen shown while a level loads. It holds a camera-sized menu background centred on the camera
 * plus a centred loading text. Back and key input are ignored, and it reports LOADING as its scene
 * type.
 */
package mario.jungle.world.entities;

import android.view.KeyEvent;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.game.GameManager;
import mario.jungle.world.scene.BaseScene;

import org.andengine.c.f.b_2;

public final class LoadingScene extends BaseScene {
	org.andengine.c.e.e loadingLayer;

	@Override public void setUpScene() {

		// The background's draw override calls pGLState.c() after the parent draw, the same way
		// MapBackground does.
		loadingLayer = new org.andengine.c.e.e(GameActivity.CAMERA_WIDTH / 2, GameActivity.CAMERA_HEIGHT / 2, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, gameContext.menuBackgroundTextureRegion, vertexBufferManager) {
			@Override
			protected void b(final org.andengine.opengl.util.c pGLState,
					final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};				
		
		c(loadingLayer);
		
		c(new b_2(GameActivity.CAMERA_WIDTH/2, GameActivity.CAMERA_HEIGHT/2, 
				gameContext.loadingFont,
				activity.getString(R.string.loading),
				vertexBufferManager));
	}

	/**
	 * Back does nothing while the level loads.
	 */
	@Override public void onBackKeyPressed() {
		
	}

	/**
	 * This scene has no teardown of its own.
	 */
	@Override public void disposeScene() {

	}

	@Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Returning false reports the key as not handled here.
		return false;
	}

	@Override public int getSceneType() {
	
		return GameManager.SceneType.LOADING;
	}

}
