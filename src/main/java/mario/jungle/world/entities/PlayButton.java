/*
 * Button at x 1080 (1200 less two 60 margins) and y 120. It opens StoreScene over the world map
 * with the current page and marks the store as open.
 */
package mario.jungle.world.entities;

final class PlayButton extends org.andengine.c.e.c {
	final WorldMapScene scene;

	PlayButton(final WorldMapScene scene, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pYVertexBufferObjectManager) {
		super(1200-60-60, 120, pTextureRegion, pYVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if(pSceneTouchEvent.f()) {
			
			// The map stays underneath; the store receives this scene, its camera, context, engine
			// and currentPage.
			scene.a(new StoreScene(
					scene.camera, 
					scene.gameContext, scene.vertexBufferManager, scene, scene.engine, false, scene.currentPage, null, false),
					false, true, true);

			// Set after the store is opened, so WorldMapScene.onBackKeyPressed does not reload the
			// menu.
			WorldMapScene.storeOpen = true;
		} else if(pSceneTouchEvent.e()) {
			if (scene.gameContext.clickSound != null) scene.gameContext.clickSound.e();
		}
		
		return true;
	}
}
