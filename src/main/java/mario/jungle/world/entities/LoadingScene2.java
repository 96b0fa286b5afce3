/*
 * Shows a loading screen: setUpScene attaches one sprite, drawn at (600, 352) with the context's
 * icon texture, whose draw hook calls the GL state's c() after the superclass draw. The back key
 * does nothing, and onKeyDown returns false for every key. disposeScene releases the sprite before
 * the scene.
 */
package mario.jungle.world.entities;

import android.view.KeyEvent;

import mario.jungle.world.game.GameManager;
import mario.jungle.world.scene.BaseScene;

public final class LoadingScene2 extends BaseScene 
{
	private org.andengine.c.e.e background;

    @Override
    public final void setUpScene()
    {
        /* Configure scene properties and create loading icon display. */
        this.aK = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.a);
        
        background = new org.andengine.c.e.e(600, 352, this.gameContext.iconTexture, this.vertexBufferManager) 
        {
			@Override
			protected final void b(final org.andengine.opengl.util.c pGLState, 
					final org.andengine.b.a.b pCamera) 
			{
				super.b(pGLState, pCamera);
				pGLState.c();
			}
        };
    	this.c(background);
    }

    @Override
    public final void onBackKeyPressed()
    {
        /* Nothing. */
    }

    @Override
    public final int getSceneType()
    {
        return GameManager.SceneType.LOADING;
    }
    
	@Override
	public final void disposeScene() 
	{
		// setUpScene must run first, since background stays null until then and these calls would
		// throw.
		background.N();
		background.V();
		this.N();
		this.V();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
}
