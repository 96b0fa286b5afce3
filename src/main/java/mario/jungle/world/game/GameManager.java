/*
 * Keeps the single current scene and sends every scene change through setScene(), so currentScene
 * matches the scene given to the engine and the scene being left is disposed only after the new
 * one is shown. Moves into the menu and into a level are deferred: the splash waits on an engine
 * timer, and a level is built in a Runnable posted to the engine after the loading scene is up.
 * MainMenuScene is defined here, and its buttons also post their work to the engine.
 */
package mario.jungle.world.game;

import android.view.KeyEvent;

import mario.jungle.world.GameActivity;
import mario.jungle.world.entities.GameFlags;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.LoadingScene;
import mario.jungle.world.entities.LoadingScene2;
import mario.jungle.world.entities.WorldMapScene;
import mario.jungle.world.levelcomplete.OptionsScene;
import mario.jungle.world.scene.BaseScene;

/**
 * Switches the engine between the game's scenes. The scene being left is disposed through
 * disposeScene() and GameContext.disposeScene().
 */
public final class GameManager {
	/**
	 * Created eagerly when the class loads, so getInstance() never returns null.
	 */
	private static final GameManager instance = new GameManager();

	/**
	 * Plain int codes; each scene reports its own through getSceneType(), and MainMenuScene
	 * reports MENU.
	 */
	public static final class SceneType {
		public static final int LOADING = 0;
		public static final int MENU = 1;
		public static final int WORLD_MAP = 2;
		public static final int GAME = 3;
	}

	/**
	 * Null until the first setScene() call; tests read it through GameDriver.scene().
	 */
	private BaseScene currentScene;

	public static GameManager getInstance() {
		return instance;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/** Shows the splash (LoadingScene2), then the main menu once `seconds` of engine time have passed. */
	public void loadLoadingScene(final org.andengine.b.a_2 engine, final float seconds) {
		setScene(engine, new LoadingScene2());
		engine.registerUpdateHandler(new org.andengine.b.b.b.b(seconds, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timer) {
				// Unregistered inside its own callback, so the timer leads to exactly one
				// loadMenuScene() call.
				engine.unregisterUpdateHandler(timer);
				loadMenuScene(engine);
			}
		}));
	}

	/** The main menu (its callers have loaded the menu resources). */
	public void loadMenuScene(final org.andengine.b.a_2 engine) {
		setScene(engine, new MainMenuScene());
	}

	/** The world map. */
	public void loadLevelSelect(final org.andengine.b.a_2 engine) {
		// Unlike loadMenuScene(), this loads the menu resources itself, because loadGameScene()
		// frees them on the way into a level.
		GameContext.getInstance().loadMenuResources();
		setScene(engine, new WorldMapScene());
	}

	/** Level n, built on the next engine tick while the loading scene shows. */
	public void loadGameScene(final org.andengine.b.a_2 engine, final int n) {
		// The loading scene is shown first, so it is on screen while GameScene(n) is built.
		setScene(engine, new LoadingScene());
		// The menu atlases are freed for the level; loadMenuResources() loads them on the way back.
		GameContext.getInstance().unloadMenus();
		// The level is built later, on the engine, so this method returns before the GameScene
		// exists.
		engine.a(new Runnable() {
			@Override
			public void run() {
				setScene(engine, new GameScene(n));
			}
		});
	}

	private void setScene(final org.andengine.b.a_2 engine, final BaseScene scene) {
		// Read before currentScene is overwritten; it is null on the very first call, e.g. for the
		// splash.
		final BaseScene previous = currentScene;
		currentScene = scene;
		engine.setScene(scene);
		// The previous != scene check keeps a scene that is set twice from being disposed while it
		// is still live.
		if (previous != null && previous != scene) {
			// The scene cleans up first, then GameContext does; both happen after
			// engine.setScene(), so the engine never holds a disposed scene.
			previous.disposeScene();
			GameContext.getInstance().disposeScene(previous);
		}
	}

	/**
	 * The main menu: the menu background with an engine menu scene as its child scene. Its items
	 * open the world map and the options overlay, which returns to the menu scene.
	 */
	public static final class MainMenuScene extends BaseScene {
		/**
		 * Public, and passed to OptionsScene along with this scene so the overlay can hand control
		 * back to it.
		 */
		public org.andengine.c.c.b.a_2 menu;

		@Override
		public void setUpScene() {
			// The background is placed at 600, 352, which is half of the 1200 by 704 camera area
			// that GameDriver's tapScreen() works in.
			c(new org.andengine.c.e.e(600, 352, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT, gameContext.menuBackgroundTextureRegion, vertexBufferManager));
			menu = new org.andengine.c.c.b.a_2(camera);
			menu.aL = false;
			// (600, 400) is the spot the tests tap to press play; the options button sits below it
			// at (600, 280).
			final org.andengine.c.e.c play = new org.andengine.c.e.c(600, 400, gameContext.menuPlayButtonRegion, vertexBufferManager) {
				@Override
				public boolean a(final org.andengine.e.b.a_2 e, final float x, final float y) {
					super.a(e, x, y);
					// When e.f() holds, the map load is posted to the engine rather than run
					// inside this touch handler; when e.e() holds instead, clickSound.e() runs if
					// the sound is loaded.
					if (e.f()) {
						engine.a(new Runnable() {
							@Override
							public void run() {
								GameManager.getInstance().loadLevelSelect(engine);
							}
						});
					} else if (e.e() && gameContext.clickSound != null) gameContext.clickSound.e();
					// Always true, so every touch on the button counts as handled, including
					// touches that neither branch acts on.
					return true;
				}
			};
			final org.andengine.c.e.c options = new org.andengine.c.e.c(600, 280, gameContext.menuOptionsButtonRegion, vertexBufferManager) {
				@Override
				public boolean a(final org.andengine.e.b.a_2 e, final float x, final float y) {
					super.a(e, x, y);
					// The flag is set before posting, so a second e.f() that arrives before the
					// Runnable runs opens no second overlay; disposeScene() clears it, and so does
					// GameDriver.resetStatics().
					if (e.f() && !GameFlags.optionsOpen) {
						GameFlags.optionsOpen = true;
						engine.a(new Runnable() {
							@Override
							public void run() {
								MainMenuScene.this.a(new OptionsScene(vertexBufferManager, MainMenuScene.this, menu));
							}
						});
					} else if (e.e() && gameContext.clickSound != null) gameContext.clickSound.e();
					return true;
				}
			};
			menu.c(play);
			menu.c(options);
			menu.a((org.andengine.c.c.d) play);
			menu.a((org.andengine.c.c.d) options);
			a(menu);
		}

		/** Back on the main menu leaves the game. */
		@Override
		public void onBackKeyPressed() {
			activity.finish();
		}

		@Override
		public void disposeScene() {
			// Cleared here so that a menu built later can open the options again.
			GameFlags.optionsOpen = false;
		}

		@Override
		public boolean onKeyDown(final int keyCode, final KeyEvent event) {
			// Returns false, so key events are not consumed here.
			return false;
		}

		@Override
		public int getSceneType() {
			return SceneType.MENU;
		}
	}
}
