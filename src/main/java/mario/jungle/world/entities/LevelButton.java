/*
 * Tile for one level on the world map; its page, column and row fix which level it opens. A press
 * calls the click sound and arms the tile. Only an armed release clears the map from the context,
 * disposes the scene and loads that level.
 */
package mario.jungle.world.entities;

import android.view.MotionEvent;

import mario.jungle.world.game.GameManager;

final class LevelButton extends org.andengine.c.e.c {
	final WorldMapScene scene;

	final int page;
	final int column;
	final int row;

	LevelButton(final WorldMapScene scene, final float x, final float y, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pYVertexBufferObjectManager, final int page, final int column, final int row) {
		super(x, y, pTextureRegion, pYVertexBufferObjectManager);
		this.scene = scene;
		this.page = page;
		this.column = column;
		this.row = row;
	}
	
	/**
	 * Set on ACTION_DOWN, so an ACTION_UP without an earlier down on this tile opens nothing.
	 */
	boolean pressArmed = false;
	
	@Override public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		switch(pSceneTouchEvent.d()) {
			case MotionEvent.ACTION_DOWN:
				if (scene.gameContext.clickSound != null) scene.gameContext.clickSound.e();
				this.pressArmed = true;
				break;
			case MotionEvent.ACTION_UP:
				if(pressArmed) {
					scene.gameContext.worldMap = null;
	
					scene.gameContext.disposeScene(scene);
					// Level number from grid position, with 20 levels per page and 5 per row: page
					// 1, column 2, row 3 gives 20 + 3 + 15 = 38. The same value is passed to
					// loadGameScene.
					scene.gameContext.level = page*20+(column+1) + row*5;
					GameManager.getInstance().loadGameScene(scene.engine, page*20+(column+1) + row*5);
				}
				break;
			default:
				// Any action other than down or up is reported as unhandled.
				return false;
		}
		return true;
	}
}
