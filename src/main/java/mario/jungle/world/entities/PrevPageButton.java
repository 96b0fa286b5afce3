/*
 * Arrow that scrolls the world map one page left. On the f() event it lowers currentPage, sets
 * canSwipe false and moves levelLayer from its z() to 1200 more.
 */
package mario.jungle.world.entities;

import org.andengine.c.a.k;

final class PrevPageButton extends org.andengine.c.e.c {
	final WorldMapScene scene;

	PrevPageButton(final WorldMapScene scene, final float x, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pYVertexBufferObjectManager) {
		super(x, 370, pTextureRegion, pYVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		if(pSceneTouchEvent.f()) {
			// WorldMapScene creates this button only on pages above the first, so this press
			// cannot take currentPage below 0.
			scene.currentPage--;
			
			scene.canSwipe = false;
			scene.levelLayer.a(new k(scene.levelLayer.z(), scene.levelLayer.z() + 1200,
					org.andengine.g.g.a.d.a()));
		} else if(pSceneTouchEvent.e()) {
			if (scene.gameContext.clickSound != null) scene.gameContext.clickSound.e();
		}
		
		return true;
	}
}
