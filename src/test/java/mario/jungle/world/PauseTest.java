/*
 * Opens level 1 from the world map and exercises the pause overlay. The HUD control pauses, and
 * the overlay's bottom row resumes, restarts or leaves to the map. level1 and pauseButton are
 * shared with the other tests, which rely on their fixed taps and waits.
 */
package mario.jungle.world;

import static org.junit.Assert.*;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.PauseScene;
import mario.jungle.world.game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause: the HUD's pause control stops time and music; resume, restart and menu act on the level. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	/** Starts the game and opens level 1 from the world map. */
	static GameScene level1(final GameDriver game) {
		// Three seconds for the start to reach the menu, then the map button and level 1's button,
		// with one second after each.
		game.idle(3);
		game.tap(600, 400);
		game.idle(1);
		game.tap(300, 590);
		game.idle(1);
		return (GameScene) game.scene();
	}

	/** Taps the pause menu's bottom button at column -1, 0 or 1 (resume, restart, menu). */
	static void pauseButton(final GameDriver game, final int column) {
		// The three buttons sit 200 apart on x around the camera's m() and at 250 below n().
		game.tap(game.activity.camera.m() + 200 * column, game.activity.camera.n() - 250);
		game.idle(0.5);
	}

	@Test
	public void pauseResumeRestartAndMenu() {
		final GameDriver game = new GameDriver();
		final GameScene level = level1(game);
		// (1130, 540) is the pause control; tapScreen is used here rather than tap.
		game.tapScreen(1130, 540);
		assertTrue(level.getChildScene() instanceof PauseScene);
		assertTrue(level.paused);
		assertFalse(level.music.isPlaying());
		// While paused, three seconds must not lower timeLeft.
		final int timeLeft = level.timeLeft;
		game.idle(3);
		assertEquals(timeLeft, level.timeLeft);

		pauseButton(game, -1);
		assertNull(level.getChildScene());
		assertFalse(level.paused);
		assertTrue(level.music.isPlaying());
		game.idle(2.5);
		// After resuming, 2.5 s of play must lower timeLeft.
		assertTrue(level.timeLeft < timeLeft);
		// After resuming, the HUD's A() must be back at 0.
		assertEquals(0, level.hud.A(), 0);

		game.tapScreen(1130, 540);
		pauseButton(game, 0);
		final GameScene restarted = (GameScene) game.scene();
		assertNotSame(level, restarted);
		assertEquals(1, restarted.levelNumber);
		// inMenu is false inside a level and becomes true once the menu button leads back to the
		// map.
		assertFalse(game.activity.inMenu);

		game.tapScreen(1130, 540);
		pauseButton(game, 1);
		assertEquals(GameManager.SceneType.WORLD_MAP, game.scene().getSceneType());
		assertTrue(game.activity.inMenu);
	}
}
