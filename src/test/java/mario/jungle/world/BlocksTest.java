/*
 * Drives level 2 with HUD touches only, so block hits happen as they do in play. walkTo() and the
 * jump helpers hold the controls, hit() and climbRowTo() put the player under a block or onto a
 * row of blocks, and blockAt() finds a block by its exact x. level2() sets the saved power level
 * and the store unlock before the level opens, so each test starts with a chosen player and set of
 * blocks. The assertions read GameScene's counters, the player's state and the music field.
 */
package mario.jungle.world;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entity.PhysicsSprite;
import mario.jungle.world.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 2's blocks played through the HUD: what each family gives, its hit rules and the power-level branches. */
@RunWith(RobolectricTestRunner.class)
public class BlocksTest {
	/** Holds left or right on the HUD until the player is near x, jumping when something stops him. */
	static void walkTo(final GameDriver game, final GameScene gs, final float x) {
		// A target to the right picks the right control at 260, otherwise the left one at 100; the
		// side stays fixed for the whole walk.
		final float cx = gs.player.z() < x ? 260 : 100;
		hold(game, MotionEvent.ACTION_DOWN, cx);
		// Stops 10 px short of x, e.g. heading right for 320 the walk ends once he reaches 310;
		// the loop allows at most 500 steps of 0.02 s, which is 10 s.
		for (int i = 0, stuck = 0; i < 500 && (cx == 260 ? gs.player.z() < x - 10 : gs.player.z() > x + 10); i++) {
			final float x0 = gs.player.z();
			game.idle(0.02);
			// Counts consecutive steps that moved less than 0.5 px; any real move resets the count
			// to 0.
			stuck = Math.abs(gs.player.z() - x0) < 0.5f ? stuck + 1 : 0;
			// After six stalled steps he jumps on every further stalled step, to get over whatever
			// is stopping him.
			if (stuck > 5) jump(game);
		}
		hold(game, MotionEvent.ACTION_UP, cx);
		// 0.3 s to come to a stop after the control is released.
		game.idle(0.3);
	}

	static void hold(final GameDriver game, final int action, final float cx) {
		// HUD y 80, shifted by the camera's lower-left corner so the control is hit wherever the
		// camera has scrolled; touch() turns the point into view pixels.
		game.touch(action, game.activity.camera.getXMin() + cx, game.activity.camera.getYMin() + 80);
	}

	static void jump(final GameDriver game) {
		// Down then up at HUD x 1100 with no idle in between: a tap on the jump control, acted on
		// when time next runs.
		hold(game, MotionEvent.ACTION_DOWN, 1100);
		hold(game, MotionEvent.ACTION_UP, 1100);
	}

	/** Holds the control at cx (260 right, 100 left) through a jump: a leap over a gap. */
	static void leap(final GameDriver game, final float cx) {
		hold(game, MotionEvent.ACTION_DOWN, cx);
		jump(game);
		// 0.9 s in the air with the direction still held carries him across the gap.
		game.idle(0.9);
		hold(game, MotionEvent.ACTION_UP, cx);
	}

	/** Jumps under the block at x (from the ground) and lets the hit play out. */
	static void hit(final GameDriver game, final GameScene gs, final float x) {
		walkTo(game, gs, x);
		jump(game);
		// 1 s for the block's hit to play out and for any item it gives.
		game.idle(1);
	}

	/** From the step right of a block row, jumps left onto the row and walks to x on top of it. */
	static void climbRowTo(final GameDriver game, final GameScene gs, final float step, final float x) {
		walkTo(game, gs, step);
		// Holding left through the jump lands him on the row to the left; the 0.5 s idle lets him
		// settle before he walks along the top.
		hold(game, MotionEvent.ACTION_DOWN, 100);
		jump(game);
		game.idle(0.3);
		hold(game, MotionEvent.ACTION_UP, 100);
		game.idle(0.5);
		walkTo(game, gs, x);
	}

	static PhysicsSprite blockAt(final GameScene gs, final float x) {
		// Compared with ==, so x must be the block's exact coordinate, e.g. 832; returns null when
		// nothing matches.
		for (int i = 0; i < gs.M(); i++)
			if (gs.c(i) instanceof PhysicsSprite && ((PhysicsSprite) gs.c(i)).z() == x) return (PhysicsSprite) gs.c(i);
		return null;
	}

	static GameScene level2(final GameDriver game, final int powerLevel, final boolean hiddenUnlock) {
		// Cleared first, so playerState, the starting powerLevel, is the only value left in these
		// prefs.
		game.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().putInt("playerState", powerLevel).commit();
		// The store prefs are also cleared, and only hidden_block is set; it decides whether
		// hidden blocks show.
		game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).edit().clear().putBoolean("hidden_block", hiddenUnlock).commit();
		// open() marks level 1 as finished and taps level 2's tile.
		return EnemiesTest.open(game, 2);
	}

	@Test
	public void coinAndMushroomBlocksGiveTheirItemsAndABrickBreaksOnlyUnderAPoweredPlayer() {
		final GameDriver game = new GameDriver();
		final GameScene gs = level2(game, 0, false);
		// The coin block at 320.
		hit(game, gs, 320);
		assertEquals(1, gs.coins);
		assertEquals(50, gs.score);
		assertTrue(game.screen(), game.screen().contains("\"Coins 1\""));
		// The brick at 448, hit first at power level 0.
		hit(game, gs, 448);
		assertEquals("a small player only bumps the brick", 0, gs.blocksDestroyed);
		// The block at 384 gives a mushroom that walks off, so he follows in 64 px steps, at most
		// 20 of them, until he has grown.
		hit(game, gs, 384);
		for (int i = 0; i < 20 && gs.player.powerLevel == 0; i++) walkTo(game, gs, gs.player.z() + 64);
		assertEquals("the mushroom grew the player", 1, gs.player.powerLevel);
		final int score = gs.score;
		hit(game, gs, 448);
		// With power 1 the brick breaks: it is counted once, its body is switched off, and it adds
		// 11 points.
		assertEquals(1, gs.blocksDestroyed);
		assertFalse(blockAt(gs, 448).physicsBody.isActive());
		assertEquals(score + 11, gs.score);
		// Two power-ups close together: once both transitions are over he walks again.
		gs.player.setPowerState(2);
		game.idle(0.2);
		gs.player.setPowerState(2);
		game.idle(1.5);
		final float x = gs.player.z();
		// He must cover more than 100 of the 150 px.
		walkTo(game, gs, x + 150);
		assertTrue("walks on from " + x + ": " + gs.player.z(), gs.player.z() > x + 100);
	}

	@Test
	public void aHiddenBlockAppearsOnlyWhenHitFromJustBelowAndCountsOnce() {
		final GameDriver game = new GameDriver();
		// Connected before the level, so the achievement unlock checked below can be recorded
		// through Games.
		GameContext.getInstance().apiClient.connect();
		game.idle(0.5);
		final GameScene gs = level2(game, 0, false);
		// The hidden block at x 832 starts invisible because hidden_block is false.
		final PhysicsSprite hidden = blockAt(gs, 832);
		assertFalse(hidden.isVisible());
		// The jump is made 40 px right of the block.
		hit(game, gs, 832 + 40);
		assertFalse("off its middle the jump passes it", hidden.isVisible() || hidden.physicsBody.isActive());
		// Directly under the block: it shows, its body turns on, and it gives one coin.
		hit(game, gs, 832);
		assertTrue(hidden.isVisible() && hidden.physicsBody.isActive());
		assertEquals(1, gs.hiddenBlocksFound);
		assertEquals(1, gs.coins);
		// A second hit leaves the found count at 1.
		hit(game, gs, 832);
		assertEquals(1, gs.hiddenBlocksFound);
		assertTrue(Games.Achievements.getUnlocked().contains(game.activity.getString(R.string.achievement_first_hidden_block_found)));
		assertTrue(gs.prefs.getBoolean("hiddenFound", false));
	}

	@Test
	public void aPoweredPlayerGetsFireStarPowerDiamondAndABalloonRide() {
		final GameDriver game = new GameDriver();
		final GameScene gs = level2(game, 1, true);
		assertEquals(1, gs.player.powerLevel);
		assertTrue("the store's hidden_block unlock shows hidden blocks", blockAt(gs, 832).isVisible());
		// With the unlock the block is visible, but its body stays off until it is hit.
		assertFalse(blockAt(gs, 832).physicsBody.isActive());
		// The blocks at 384 and 576 are hit from below; he then climbs onto the row from the step
		// at 672 and walks back to 384, collecting the star (350 points, invincibility and its
		// music) and the flower (power 2).
		hit(game, gs, 384);
		hit(game, gs, 576);
		climbRowTo(game, gs, 672, 384);
		assertEquals("the star", 350, gs.score);
		assertTrue(gs.player.invincible);
		assertSame(GameContext.getInstance().invincibleMusic, gs.music);
		assertEquals("the flower gives fire", 2, gs.player.powerLevel);
		// 10 s outlasts star power, and the level music comes back.
		game.idle(10);
		assertFalse("star power is over", gs.player.invincible);
		assertSame(GameContext.getInstance().levelMusic, gs.music);
		// Crosses the gap near x 1135 with a leap while right is held.
		walkTo(game, gs, 1135);
		leap(game, 260);
		// The same pattern at 1408 and 1536, climbing from the step at 1632; the diamond brings
		// the score to 700.
		hit(game, gs, 1408);
		hit(game, gs, 1536);
		climbRowTo(game, gs, 1632, 1408);
		assertEquals("the diamond", 700, gs.score);
		walkTo(game, gs, 1536);
		// A jump at 1536 starts the ride; 6 s later he is at x 2200, within 10 px, with pipeMusic
		// playing.
		jump(game);
		game.idle(6);
		assertEquals(2200, gs.player.z(), 10);
		assertSame(GameContext.getInstance().pipeMusic, gs.music);
		assertTrue(gs.music.isPlaying());
		// Back left over the gap, the camera's new left edge stops him; then on to the right again.
		walkTo(game, gs, 2075);
		leap(game, 100);
		walkTo(game, gs, 1300);
		assertTrue("at the camera's edge: " + gs.player.z(), gs.player.z() > game.activity.camera.getXMin());
		walkTo(game, gs, 1880);
		leap(game, 260);
		// The final walk past 2350 shows the controls work again.
		walkTo(game, gs, 2400);
		assertTrue("input is back after the ride", gs.player.z() > 2350);
	}
}
