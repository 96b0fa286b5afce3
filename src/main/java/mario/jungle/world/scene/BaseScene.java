package mario.jungle.world.scene;

import mario.jungle.world.GameActivity;
import android.view.KeyEvent;

import mario.jungle.world.game.GameContext;

import org.andengine.c.c.e;

public abstract class BaseScene extends e{

	public GameContext gameContext;
	public org.andengine.b.a_2 engine;

	public GameActivity activity;

	public org.andengine.opengl.d.e vertexBufferManager;

	public org.andengine.b.a.a_2 camera;


	public BaseScene()
	{
		gameContext = GameContext.getInstance();
		engine = gameContext.engine;
		activity = gameContext.activity;
		vertexBufferManager = gameContext.vertexBufferManager;
		camera = gameContext.camera;

		// Runs before subclass field initializers, so setUpScene must not depend on fields a
		// subclass assigns in its declarations or constructor. GameContext must already hold
		// engine and activity.
		setUpScene();
	}

	public BaseScene(byte b)
	{
		this();
	}

	//must be overwritten to set up the scene
	public abstract void setUpScene();

	//must be overwritten to dispose of the scene
	public abstract void disposeScene();

	//must be overwritten to return the current scene type
	public abstract int getSceneType();

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract void onBackKeyPressed();

}
