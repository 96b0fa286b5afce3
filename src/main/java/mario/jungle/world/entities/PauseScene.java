package mario.jungle.world.entities;

import com.google.android.gms.games.Games;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;

import org.andengine.c.f.b_2;

/**
 * Pause menu overlay shown over the running level.
 */

public final class PauseScene extends org.andengine.c.c.e
{
	/** The game camera. */
	org.andengine.b.a.a_2 camera;
	/** Shared game context and managers. */
	GameContext game;
	/** Reference to the vertex buffer manager. */
	org.andengine.opengl.d.e vertexManager;
	/** The game scene this menu is shown over. */
	GameScene gameScene;
	/** The engine, passed on when a level or the menu is started. */
	org.andengine.b.a_2 engine;
	/** The level's track, resumed with the game. */
	org.andengine.a.b.a_2 music;
	/** The currently selected level index. */
	int levelIndex;
	
	/**
	 * Creates the pause menu overlay.
	 *
	 * @param camera The game camera
	 * @param game The game context
	 * @param vertexManager The vertex buffer manager
	 * @param gameScene The game scene
	 * @param engine The engine, passed on when a level or the menu is started
	 * @param levelIndex The current level index
	 * @param music The level's track, resumed with the game
	 */
	public PauseScene(final org.andengine.b.a.a_2 camera, final GameContext game, 
			final org.andengine.opengl.d.e vertexManager, final GameScene gameScene, 
			org.andengine.b.a_2 engine, int levelIndex, org.andengine.a.b.a_2 music)
	{
		// Buttons read the fields at touch time, so every field must be set before this
		// constructor returns.
		super();
		this.camera = camera;
		this.game = game;
		this.vertexManager = vertexManager;
		this.gameScene = gameScene;
		this.engine = engine;
		this.levelIndex = levelIndex;
		
		
		/* Initialize scene properties. */
		this.aL = false;
		org.andengine.c.a_2 pauseGroup = new org.andengine.c.a_2();
		
		pauseGroup.b(camera.m(), camera.n());
		pauseGroup.h(0);
		
		float newWidth = this.game.screenWidth;
		float newHeight = this.game.screenHeight;
		
		/* Background for the pause menu. */
		final org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, newWidth, newHeight, vertexManager);
		
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		pauseGroup.c(background);
		
		/* Title text. */
		b_2 pauseText = new b_2(0, 0, this.game.titleFont, this.game.activity.getString(R.string.pause), vertexManager);
		pauseGroup.c(pauseText);
		
		/* Button to resume the game. */
		final org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200, -250, this.game.resumeButtonRegion, vertexManager)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				// Each bottom button acts on f() only; e() just plays the click sound.
				if (e.f())
				{
					/* Resume game and remove pause overlay. */
					PauseScene.this.game.disposeScene(PauseScene.this);
					PauseScene.this.gameScene.o();
					PauseScene.this.gameScene.paused = false;
					PauseScene.this.camera.o.c(0f);
					// music is assigned only at the end of the constructor. That still
					// works because handlers read the field when touched. Null means there is
					// nothing to call.
					if (PauseScene.this.music != null)
					{
						PauseScene.this.music.g();
					}
					
					// bossLoopSound.g() runs only while isRunning. Any exception it throws is
					// dropped, so the handler still returns normally.
					if (PauseScene.this.game.isRunning)
					{
						try 
						{
							PauseScene.this.game.bossLoopSound.g();
						} 
						catch (Exception ex) 
						{
							/* Ignored. */
						}
					}
				}
				else if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						PauseScene.this.game.clickSound.e();
					}
				}
				return super.a(e, x, y);
			}
		};
		
		/* Button to restart the level. */
		final org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0, -250, this.game.restartButtonRegion, vertexManager)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				if (e.f())
				{
					/* Reset camera and restart current level. */
					PauseScene.this.camera.a(0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(600, 352);
					PauseScene.this.gameScene.resetHud();
					PauseScene.this.game.disposeScene(PauseScene.this);
					PauseScene.this.game.isGameOver = false;
					GameManager.getInstance().loadGameScene(PauseScene.this.engine, PauseScene.this.levelIndex);
					PauseScene.this.game.activity.updateMenuState(false);
				}
				else if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						PauseScene.this.game.clickSound.e();
					}
				}
				return super.a(e, x, y);
			}
		};
		
		/* Button to return to the main menu. */
		final org.andengine.c.e.c menuButton = new org.andengine.c.e.c(200, -250, this.game.menuButtonRegion, vertexManager)
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				if (e.f())
				{
					/* Exit to the menu. */
					PauseScene.this.camera.a((org.andengine.b.a.a.a_2)null);
					PauseScene.this.camera.a(0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
					PauseScene.this.camera.p = null;
					// The menu path uses 240 here where the restart path uses 352.
					PauseScene.this.camera.a(600, 240);
					// This assumes twenty levels per world: levels 1 to 20 give 0, 21 to 40 give
					// 1, and 41 gives 2. Java division truncates toward zero, so levelIndex 0 also
					// gives 0.
					PauseScene.this.game.selectedIndex = (PauseScene.this.levelIndex - 1) / 20;
					
					GameContext.getInstance();
					GameContext.resetState();
					PauseScene.this.gameScene.resetHud();
					PauseScene.this.game.disposeScene(PauseScene.this);
					PauseScene.this.game.isGameOver = false;
					PauseScene.this.game.soundOn = true;
					GameManager.getInstance().loadLevelSelect(PauseScene.this.engine);
					PauseScene.this.game.activity.updateMenuState(true);
				}
				else if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						PauseScene.this.game.clickSound.e();
					}
				}
				return super.a(e, x, y);
			}
		};
		
		/* Button positions; the Play Games buttons are moved off screen when online features are disabled. */
		float achievementsX = -120;
		float leaderboardsX = 0;
		float donateX = 120;
		
		// With online features off, both Play Games buttons go to x -1000 and the store button
		// takes the center slot at x 0.
		if (this.game.onlineFeaturesDisabled)
		{
			achievementsX = -1000;
			leaderboardsX = -1000;
			donateX = 0;
		}
		
		final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 250, this.game.achievementsButtonRegion, vertexManager)
		{
			// A release does something only after this button has seen a press.
			boolean pressed = false;
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				}
				else if (e.f())
				{
					if (pressed)
					{
						pressed = false;
						// While disconnected, a tap only calls connect(), and the achievements
						// screen needs another tap. 1234567 comes back to the activity as the
						// startActivityForResult request code.
						if (GameContext.getInstance().apiClient.isConnected())
						{
							GameContext.getInstance().activity.startActivityForResult(
									Games.Achievements.getAchievementsIntent(PauseScene.this.game.apiClient), 1234567);
						}
						else
						{
							GameContext.getInstance().apiClient.connect();
						}
					}
				}
				// This always returns true, unlike the bottom buttons, which return the superclass
				// result.
				return true;
			}
		};
		
		final org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 250, this.game.leaderboardsButtonRegion, vertexManager)
		{
			boolean pressed = false;
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				}
				else if (e.f())
				{
					if (pressed)
					{
						pressed = false;
						// The same connect-first rule applies here. 123456 is this screen's
						// request code, distinct from the achievements one.
						if (PauseScene.this.game.apiClient.isConnected())
						{
							PauseScene.this.game.activity.startActivityForResult(
									Games.Leaderboards.getAllLeaderboardsIntent(PauseScene.this.game.apiClient), 123456);
						}
						else
						{
							PauseScene.this.game.apiClient.connect();
						}
					}
				}
				return true;
			}
		};
		
		/* Button that opens the store. */
		final org.andengine.c.e.c donateButton = new org.andengine.c.e.c(donateX, 250, this.game.storeButtonRegion, vertexManager)
		{
			boolean pressed = false;
			@Override
			public boolean a(org.andengine.e.b.a_2 e, float x, float y)
			{
				super.a(e, x, y);
				if (e.e())
				{
					if (PauseScene.this.game.clickSound != null)
					{
						GameContext.getInstance().clickSound.e();
					}
					pressed = true;
				}
				else if (e.f())
				{
					if (pressed)
					{
						pressed = false;
						// The store gets this scene as its parent and fromGame false, so closing
						// it calls o() on this scene and leaves the camera alone. The world index
						// uses the same division by 20 as the menu button.
						PauseScene.this.a(
								new StoreScene(PauseScene.this.camera, PauseScene.this.game, PauseScene.this.vertexManager, PauseScene.this, 
										PauseScene.this.engine, false, (PauseScene.this.levelIndex-1) / 20, null, false), 
								false, true, true);
					}
				}
				return true;
			}
		};
		
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		donateButton.g(0.6f);
		
		pauseGroup.c(achievementsButton);
		pauseGroup.c(leaderboardsButton);
		pauseGroup.c(donateButton);
		
		// Every button is both added to pauseGroup and passed to this.a; a new button needs both
		// calls.
		this.a((org.andengine.c.c.d) achievementsButton);
		this.a((org.andengine.c.c.d) leaderboardsButton);
		this.a((org.andengine.c.c.d) donateButton);
		this.a((org.andengine.c.c.d) resumeButton);
		this.a((org.andengine.c.c.d) restartButton);
		this.a((org.andengine.c.c.d) menuButton);
		
		pauseGroup.c(resumeButton);
		pauseGroup.c(restartButton);
		pauseGroup.c(menuButton);
		
		this.aM = true;
		this.c(pauseGroup);
		
		pauseGroup.a(new org.andengine.c.a.a_2(1,0,1));
		// This is set last; see the resume handler.
		this.music = music;
	}
}
