/*
 * Plays level 1 through the HUD: walking, one jump over the gap, then the level-complete overlay
 * back to the map. It also covers dying with lives left, game over, and the level timer. Lives and
 * levelIndex live in the activity's own preferences and scores in "levels", so the tests clear or
 * seed both first. startLevelOne seeds lives and opens level 1 through PauseTest.level1.
 */
package mario.jungle.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play a level: from the world map into level 1, walk, jump the gap, reach the end, back to the map. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	@Test
	public void playsLevelOneToItsEnd() {
		final GameDriver game = new GameDriver();
		// Clears scores and the activity preferences so the expected "0,3;" and levelIndex of 1
		// hold from a fresh start.
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().clear().commit();
		game.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
		game.idle(3);
		game.tap(600, 400);
		game.idle(0.5);
		game.tap(300, 590);
		game.idle(1);
		final GameScene gs = (GameScene) game.scene();
		// A background layer built without a camera takes the level's updates as well.
		gs.c(new mario.jungle.world.levelcomplete.ParallaxLayer());
		// The enemy counter shows the level's count (none here) from the start.
		assertTrue(game.screen(), game.screen().contains("\"x 0\"") && game.screen().contains("\"Lives 3\" \"World 1-1\""));
		assertEquals(1, gs.player.groundContact);
		final float startY = gs.player.A();
		// Held down for the rest of the test; it is never released.
		game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + 260, 80);
		game.idle(1);
		assertTrue(gs.player.z() > 300);
		while (gs.player.z() < 960) game.idle(0.05);
		game.tapScreen(1100, 80);
		// Right after the tap the player is already over 50 above his start height and off the
		// ground.
		assertTrue(gs.player.A() > startY + 50 && gs.player.groundContact == 0);
		game.idle(1.5);
		// 1.5 s later he must be past 1216, grounded, and within 1 of the start height.
		assertTrue(gs.player.z() > 1216 && gs.player.groundContact == 1 && Math.abs(gs.player.A() - startY) < 1);
		game.idle(9);
		assertTrue(gs.levelComplete);
		assertTrue(game.screen(), game.screen().contains("Level complete"));
		// Level 1 has nothing to score, so the score is 0 and still rated 3 stars.
		assertEquals("0,3;", game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points0", ""));
		assertEquals(1, game.activity.getPreferences(Context.MODE_PRIVATE).getInt("levelIndex", 0));
		game.tap(game.activity.camera.m(), game.activity.camera.n() - 250);
		game.idle(1);
		assertEquals(GameManager.SceneType.WORLD_MAP, game.scene().getSceneType());
		// The map must show label "2" for the newly opened level, but not "3".
		assertTrue(game.screen(), game.screen().contains("\"2\"") && !game.screen().contains("\"3\""));
	}

	private static GameScene startLevelOne(final GameDriver game, final int lives) {
		// Seeds lives before the level opens.
		game.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().putInt("lives", lives).commit();
		return PauseTest.level1(game);
	}

	/** Falling into the gap costs a life and restarts the level; the last life lost is game over and the map. */
	@Test
	public void deathCostsALifeUntilGameOver() {
		final GameDriver game = new GameDriver();
		final GameScene gs = startLevelOne(game, 2);
		game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + 260, 80);
		// Holding right with no jump runs the player into the gap within 5 s.
		game.idle(5);
		assertTrue(gs.player.dead);
		game.idle(2.5);
		final GameScene again = (GameScene) game.scene();
		// 2.5 s later a new scene has a live player back near the start, with "Lives 1" shown.
		assertTrue(again != gs && !again.player.dead && again.player.z() < 100);
		assertTrue(game.screen(), game.screen().contains("\"Lives 1\""));
		// Losing the last life leads to the map with isGameOver set, and the stored lives are back
		// at 3.
		again.killPlayer(true, true);
		game.idle(2.5);
		assertEquals(GameManager.SceneType.WORLD_MAP, game.scene().getSceneType());
		assertTrue(again.gameContext.isGameOver);
		assertEquals(3, game.activity.getPreferences(Context.MODE_PRIVATE).getInt("lives", 0));
	}

	/** The time counts down each second, hurry-up shows at 50 once, and at zero the player dies. */
	@Test
	public void timeRunsOutWithHurryUp() {
		final GameDriver game = new GameDriver();
		final GameScene gs = startLevelOne(game, 3);
		// The timer starts at 300 and has already ticked a little while the level opened.
		assertTrue(gs.timeLeft < 300 && gs.timeLeft > 296);
		gs.timeLeft = 52;
		game.idle(2.1);
		// From 52, hurry-up has not shown after 2.1 s; by 3.1 s it shows with "Time\n50".
		assertTrue(game.screen(), !game.screen().contains("Hurry up!"));
		game.idle(1);
		assertTrue(game.screen(), game.screen().contains("Hurry up!") && game.screen().contains("Time\n50"));
		// From 1, the timer reaches zero within 2.1 s; the player dies and lives go from 3 to 2.
		gs.timeLeft = 1;
		game.idle(2.1);
		assertTrue(gs.player.dead && gs.lives == 2);
	}
}
