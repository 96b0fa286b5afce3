/*
 * Plays a level to its end or calls the two result overlays directly, then checks what they store
 * and send. It checks the "levels" score strings, the "play_games" totals and the records the
 * Games leaderboard and achievement objects keep. runToTheEnd drives the player by touches until
 * the level's levelComplete flag is set. scoreStringAndStarRules reuses one level scene and one
 * preferences file across six overlay calls, so each expected string builds on the run before it.
 */
package mario.jungle.world;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.Arrays;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.WorldMapScene;
import mario.jungle.world.game.GameManager;
import mario.jungle.world.levelcomplete.LevelCompleteScene2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Level complete and game finished: stored score strings and stars, Play Games totals, the overlay's buttons. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
	/** Holds right and jumps until the level's end, then waits for the overlay's buttons. */
	static void runToTheEnd(final GameDriver game, final GameScene level) {
		// The down event is never followed by an up, so the press stays held for the whole loop.
		// Adding the offset to getXMin keeps it on the same HUD spot however far the camera has
		// scrolled.
		game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + 260, game.activity.camera.getYMin() + 80);
		// At most 80 steps of 0.25 s, which is 20 s of game time. The loop stops as soon as
		// levelComplete turns true.
		for (int i = 0; i < 80 && !level.levelComplete; i++) {
			game.idle(0.25);
			// Every other step, so one jump tap each half second.
			if (i % 2 == 0) game.tapScreen(1100, 80);
		}
		game.idle(6.5);
	}

	@Test
	public void finishingLevel1StoresThreeStarsSubmitsTotalsAndNextOpensLevel2() {
		final GameDriver game = new GameDriver();
		final GameScene level = PauseTest.level1(game);
		// Level 1 holds nothing to score: the score and maximum its objects would give.
		level.maxScore = 1000;
		level.addScore(900);
		runToTheEnd(game, level);
		assertTrue(game.screen(), game.screen().contains("\"New best!\""));
		// The key "points0" holds world 0's string, and level 1 is its first entry.
		assertEquals("900,3;", game.activity.getSharedPreferences("levels", 0).getString("points0", null));
		assertEquals(900, game.activity.getSharedPreferences("play_games", 0).getInt("totalScoreGP", 0));
		assertEquals(Arrays.asList(900L), Games.Leaderboards.getScores().get("leaderboard_total_score"));

		final float x = game.activity.camera.m(), y = game.activity.camera.n();
		// This camera-relative tap is expected to start the achievements screen for a result.
		game.tap(x - 60, y + 290);
		final ShadowActivity.IntentForResult screen = shadowOf(game.activity).getNextStartedActivityForResult();
		// Only the request code and the action are checked; nothing is sent back.
		assertEquals(1234567, screen.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
		// A second camera-relative tap, which is expected to lead to level 2 after a second of
		// idling.
		game.tap(x + 200, y - 250);
		game.idle(1);
		assertEquals(2, ((GameScene) game.scene()).levelNumber);
	}

	/** The "points<world>" string: "score,stars;" per level; 60 % of the maximum gives 2 stars, 80 % 3; only a higher score replaces. */
	@Test
	public void scoreStringAndStarRules() {
		final GameDriver game = new GameDriver();
		final GameScene level = PauseTest.level1(game);
		final SharedPreferences levels = game.activity.getSharedPreferences("levels", 0);
		// Traced against runs: 500/1000 = 50 % gives 1 star, and 700 = 70 % gives 2. A second 700
		// and a lower 300 leave the entry as it is. Level 2's 800 (80 %) appends a second entry,
		// and 950 replaces level 1's.
		final String[] expected = { "500,1;", "700,2;", "700,2;", "700,2;", "700,2;800,3;", "950,3;800,3;" };
		final int[][] runs = { { 1, 500 }, { 1, 700 }, { 1, 700 }, { 1, 300 }, { 2, 800 }, { 1, 950 } };
		for (int i = 0; i < runs.length; i++) {
			// The sixth argument is the loop index i, which takes the values 0 to 5, while the
			// three arguments after it stay 0.
			new LevelCompleteScene2(level.vertexBufferManager).showLevelComplete(level, level.camera, runs[i][0], runs[i][1], 1000, i, 0, 0, 0);
			assertEquals(expected[i], levels.getString("points0", null));
		}
		// The total adds up every run's score, including the 700 and 300 that did not replace the
		// stored entry.
		assertEquals(500 + 700 + 700 + 300 + 800 + 950, game.activity.getSharedPreferences("play_games", 0).getInt("totalScoreGP", 0));
		// Achievements get each run's own counts, and zero counts are not sent.
		assertEquals(Integer.valueOf(1 + 2 + 3 + 4 + 5), Games.Achievements.getIncrements().get("achievement_100_coins_collected"));
		// Every run passes 0 here, so this achievement never gets an entry.
		assertNull(Games.Achievements.getIncrements().get("achievement_10_enemies_killed"));
	}

	/** The game-finished overlay (as the last boss shows it) also restarts its level. */
	@Test
	public void gameFinishedOverlayRestartsItsLevel() {
		final GameDriver game = new GameDriver();
		final GameScene level = PauseTest.level1(game);
		// Shows the game-finished overlay for level 1 with a score of 500 out of 1000, without
		// playing.
		new mario.jungle.world.levelcomplete.LevelCompleteScene(level.vertexBufferManager).finishLevel(level, level.camera, 1, 500, 1000, 0, 0, 0, 0);
		assertTrue(game.screen(), game.screen().contains("<btn_restart> <btn_menu>"));
		game.tap(game.activity.camera.m() - 200, game.activity.camera.n() - 250);
		game.idle(1);
		// Restart builds a new scene instance; the level number stays 1.
		assertNotSame(level, game.scene());
		assertEquals(1, ((GameScene) game.scene()).levelNumber);
	}

	/** Level 21's boss, the eighth, beaten with the fire power, shows the game-finished overlay; its menu button leads to the map. */
	@Test
	public void beatingTheLastBossShowsTheGameFinishedOverlay() {
		final GameDriver game = new GameDriver();
		// "world_unlocked1" in "levels" opens world 2, and "flower" in the purchases file gives
		// the fire power the boss fight needs.
		game.activity.getSharedPreferences("levels", 0).edit().clear().putBoolean("world_unlocked1", true).commit();
		game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().clear().putBoolean("flower", true).commit();
		game.idle(3);
		game.tap(600, 400);
		// Turns the map to its second page; MenuTest sees the level layer move to -1200 after this
		// same tap.
		game.tap(1120, 370);
		game.idle(1.5);
		// On the second page this button is expected to open level 21.
		game.tap(300, 590);
		game.idle(1);
		final GameScene level = (GameScene) game.scene();
		assertEquals(21, level.levelNumber);
		// Left of the wall that stops the boss's charge, facing it, firing.
		level.player.body.setTransform(1900 / 32f, 100 / 32f, 0);
		// At most 60 steps of 0.25 s, 15 s in all, with a tap at (950, 80) on each step.
		for (int i = 0; i < 60 && !level.levelComplete; i++) {
			game.idle(0.25);
			game.tapScreen(950, 80);
		}
		game.idle(4);
		assertTrue(game.screen(), game.screen().contains("\"Congratulations\" \"You have finished the game!\""));
		// "points1" is world index 1; only the last entry's ",3;" ending is checked.
		assertTrue(game.activity.getSharedPreferences("levels", 0).getString("points1", "").endsWith(",3;"));
		game.idle(4);
		game.tap(game.activity.camera.m(), game.activity.camera.n() - 250);
		game.idle(1);
		assertEquals(GameManager.SceneType.WORLD_MAP, game.scene().getSceneType());
		// The map reopens on its second page, at the same -1200 as after a page turn.
		assertEquals(-1200, ((WorldMapScene) game.scene()).levelLayer.z(), 1);
	}
}
