/*
 * Plays the enemy and boss scenes from a fresh GameDriver. open() seeds saved progress and taps
 * through the menu to a level, find() and the loops over the scene's children pick out enemies,
 * and steer() keeps one direction control held across frames. The player is moved by setting his
 * body's transform in metres, which is pixels divided by 32, wherever the route on foot is not
 * what a test checks. The tests then read GameScene's counters (score, defeatedEnemies, enemyCount
 * and countdown) and what screen() shows.
 */
package mario.jungle.world;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;

import mario.jungle.world.enemies.Enemy;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Enemies of level 4 and the boss of level 20, played from the world map. */
@RunWith(RobolectricTestRunner.class)
public class EnemiesTest {
	/** Starts the game with levels 1..n-1 finished (world 2 locked) and opens level n from the world map. */
	static GameScene open(final GameDriver game, final int n) {
		final StringBuilder done = new StringBuilder();
		// One "100,1" entry per finished level, joined by ";": n = 4 gives "100,1;100,1;100,1",
		// and n = 1 gives an empty string.
		for (int i = 1; i < n; i++) done.append(i > 1 ? ";" : "").append("100,1");
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().clear().putString("points0", done.toString()).commit();
		// 3 more seconds after the driver's start, then (600, 400) is the menu's play button.
		game.idle(3);
		game.tap(600, 400);
		game.idle(0.5);
		// Five tiles to a row, 150 px apart, with rows going down from y 590: n = 4 taps (750,
		// 590) and n = 20 taps (900, 140).
		game.tap(300 + (n - 1) % 5 * 150, 590 - (n - 1) / 5 * 150);
		game.idle(1);
		return (GameScene) game.scene();
	}

	static <T> T find(final GameScene gs, final Class<T> type) {
		// Returns the first match in child order, or null.
		for (int i = 0; i < gs.M(); i++) if (type.isInstance(gs.c(i))) return type.cast(gs.c(i));
		return null;
	}

	/** Holds the right (1), left (-1) or no (0) control. */
	static void steer(final GameDriver game, final int dir, final int[] held) {
		// held[0] is the direction currently held, kept by the caller between calls; asking for
		// the same direction again does nothing.
		if (dir == held[0]) return;
		final float cx = game.activity.camera.getXMin(), cy = game.activity.camera.getYMin();
		// The old control is released before the new one is pressed, so two are never held at
		// once.
		if (held[0] != 0) game.touch(MotionEvent.ACTION_UP, cx + (held[0] > 0 ? 260 : 100), cy + 80);
		if (dir != 0) game.touch(MotionEvent.ACTION_DOWN, cx + (dir > 0 ? 260 : 100), cy + 80);
		held[0] = dir;
	}

	@Test
	public void walkerTurnsAtAWallAndDiesWhenStomped() {
		final GameDriver game = new GameDriver();
		final GameScene gs = open(game, 4);
		final Enemy walker = find(gs, mario.jungle.world.enemies.ShellEnemy.class);
		final int[] held = { 0 };
		// The lowest x the walker reaches, used to check where it turned.
		float minX = walker.z();
		// Walk up to the wall the walker turns at, wait for it there, then jump and steer onto it in the air.
		for (int i = 0; i < 300 && !walker.dead; i++) {
			game.idle(0.05);
			minX = Math.min(minX, walker.z());
			final boolean grounded = gs.player.groundContact > 0;
			// On the ground he walks right until x 330 and then stands; in the air he is steered
			// to within 8 px of the walker's x.
			if (grounded) steer(game, gs.player.z() < 330 ? 1 : 0, held);
			else steer(game, gs.player.z() < walker.z() - 8 ? 1 : gs.player.z() > walker.z() + 8 ? -1 : 0, held);
			// The jump, a tap at HUD (1100, 80), fires only from the ground at x 330 or more, with
			// the walker below x 470 and walker.X() true.
			if (grounded && gs.player.z() >= 330 && walker.z() < 470 && walker.X()) game.tapScreen(1100, 80);
		}
		assertTrue("turned at the wall near x 400: " + minX, minX > 400 && minX < 470);
		assertTrue(walker.dead);
		assertFalse(gs.player.dead);
		// One stomp: 100 points and one defeated enemy.
		assertEquals(100, gs.score);
		assertEquals(1, gs.defeatedEnemies);
	}

	@Test
	public void activationCountdownStompAndSideTouchRules() {
		final GameDriver game = new GameDriver();
		final GameScene gs = open(game, 4);
		Enemy walker = null, shell = null, falling = null;
		// Relies on child order: the first ShellEnemy is taken as the walker and any later one as
		// the shell, while the last FallingBlock found is kept.
		for (int i = 0; i < gs.M(); i++)
			if (gs.c(i) instanceof Enemy) {
				final Enemy e = (Enemy) gs.c(i);
				if (e instanceof mario.jungle.world.enemies.FallingBlock) falling = e;
				else if (e instanceof mario.jungle.world.enemies.ShellEnemy) if (walker == null) walker = e; else shell = e;
			}
		// Within 704 of the camera's centre an enemy wakes with its body type; beyond it, and a falling block until
		// the player is within 128, they wait inactive.
		assertTrue(walker.activated && walker.body.isActive() && walker.body.getType() == BodyDef.BodyType.DynamicBody);
		assertFalse(shell.activated || shell.body.isActive());
		assertFalse(falling.activated);
		// x 1700 px is 53.125 m; it brings him within 128 of the falling block, which wakes it.
		gs.player.body.setTransform(1700 / 32f, 100 / 32f, 0);
		game.idle(0.5);
		assertTrue(falling.activated);
		// A shell is not killed by a stomp: it vanishes without points.
		game.idle(1);
		gs.hitEnemy(shell, -1);
		assertTrue(shell.dead);
		assertEquals(0, gs.score);
		// Walking into the walker's side shrinks a powered player, who lives on.
		gs.player.setPowerState(1);
		// 2 s for the power-up to finish before the side touch.
		game.idle(2);
		// Placed 120 px to one side of the walker, the side chosen by walker.X().
		gs.player.body.setTransform((walker.z() + (walker.X() ? 120 : -120)) / 32f, 100 / 32f, 0);
		// Waits up to 2 s, in 0.05 s steps, for him to shrink.
		for (int i = 0; i < 40 && gs.player.powerLevel > 0; i++) game.idle(0.05);
		assertEquals(0, gs.player.powerLevel);
		assertFalse(gs.player.dead);
		// The countdown stops at zero and counts the enemy defeated once.
		final int defeated = gs.defeatedEnemies;
		walker.tickCountdown();
		walker.tickCountdown();
		assertEquals(0, walker.countdown);
		assertEquals(defeated + 1, gs.defeatedEnemies);
	}

	/** With the store's Lollipop (power 2) the HUD's fire control shoots: a bullet defeats the walker, three break the crate. */
	@Test
	public void fireDefeatsTheWalkerAndBreaksTheCrate() {
		final GameDriver game = new GameDriver();
		// Written before open(), whose clear() touches only the "levels" prefs, so this unlock
		// survives.
		game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).edit().clear().putBoolean("flower", true).commit();
		final GameScene gs = open(game, 4);
		// The HUD must show the text "x 1" and a button drawn from ctl_fire art.
		assertTrue(game.screen(), game.screen().contains("\"x 1\"") && game.screen().contains("<ctl_fire>"));
		final Enemy walker = find(gs, mario.jungle.world.enemies.ShellEnemy.class);
		// Up to six shots, 0.5 s apart, at HUD (950, 80), stopping once the walker dies.
		for (int i = 0; i < 6 && !walker.dead; i++) {
			game.tapScreen(950, 80);
			game.idle(0.5);
		}
		assertTrue(walker.dead);
		assertEquals(1, gs.defeatedEnemies);
		// This is the Enemy class from the entity package, a different class from the
		// world.enemies one used above; the first match is taken as the crate.
		final mario.jungle.world.entity.Enemy crate = find(gs, mario.jungle.world.entity.Enemy.class);
		gs.player.body.setTransform(1290 / 32f, 100 / 32f, 0);
		game.idle(1);
		for (int i = 0; i < 3; i++) {
			// Before each of the three shots the HUD still reads "x 1"; after the third it reads
			// "x 0" and no enemies are left.
			assertTrue(game.screen(), game.screen().contains("\"x 1\""));
			game.tapScreen(950, 80);
			game.idle(0.4);
		}
		assertEquals(0, gs.enemyCount);
		assertTrue(game.screen(), game.screen().contains("\"x 0\""));
		assertFalse(crate.body.isActive() || crate.isVisible());
	}

	/** The shooter fires once, as the camera nears it: a single bullet drops from it and vanishes. */
	@Test
	public void theShooterDropsOneBulletThatFallsAndVanishes() {
		final GameDriver game = new GameDriver();
		final GameScene gs = open(game, 4);
		// Out of the falling block's and the spawner's harm.
		gs.player.transitioning = true;
		gs.player.body.setTransform(1750 / 32f, 100 / 32f, 0);
		game.idle(1);
		final java.util.List<mario.jungle.world.enemies.BulletBill> bullets = new java.util.ArrayList<>();
		// Only the scene's direct children are searched, and exactly one bullet must be among them
		// after 1 s.
		for (int i = 0; i < gs.M(); i++) if (gs.c(i) instanceof mario.jungle.world.enemies.BulletBill) bullets.add((mario.jungle.world.enemies.BulletBill) gs.c(i));
		assertEquals(1, bullets.size());
		assertTrue("falling: " + bullets.get(0).A(), bullets.get(0).A() < 500);
		game.idle(4);
		assertTrue(bullets.get(0).dead && !bullets.get(0).isVisible());
	}

	@Test
	public void bossFightsTakesHitsAndItsDefeatUnlocksWorld2() {
		final GameDriver game = new GameDriver();
		GameScene gs = open(game, 20);
		mario.jungle.world.enemies.EnemyBase boss = null;
		for (int i = 0; i < gs.M(); i++)
			if (gs.c(i) instanceof mario.jungle.world.enemies.EnemyBase && ((Enemy) gs.c(i)).z() > 2000) boss = (mario.jungle.world.enemies.EnemyBase) gs.c(i);
		// Out of the boss's charges' harm (a blinking player is not hurt), so the hits can be counted.
		gs.player.body.setTransform(2650 / 32f, 100 / 32f, 0);
		gs.player.transitioning = true;
		// 1.5 s lets the boss wake, start its music and lock the input.
		game.idle(1.5);
		assertTrue(boss.activated && gs.inputLocked);
		assertSame(GameContext.getInstance().bossMusic, gs.music);
		// 8 matches the hits it takes: one counted at once, then seven more.
		assertEquals(8, boss.countdown);
		// A hit while it blinks does not count.
		gs.hitEnemy(boss, 1);
		gs.hitEnemy(boss, 1);
		assertEquals(7, boss.countdown);
		for (int i = 0; i < 7; i++) {
			// 1.2 s between hits outlasts the blink, so each of the seven counts and the countdown
			// reaches 0.
			game.idle(1.2);
			gs.hitEnemy(boss, 1);
		}
		assertTrue(boss.dead);
		// 4 s for the death animation and the level-complete flow.
		game.idle(4);
		assertTrue(gs.bossDefeated && gs.levelComplete);
		// Progress saved in the "levels" prefs marks world 2 as unlocked.
		assertTrue(game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getBoolean("world_unlocked1", false));
		assertTrue(game.screen().contains("Level complete"));
		// The overlay's menu button leads to the map, where the second page's first level (21) opens.
		game.idle(4);
		game.tap(game.activity.camera.m(), game.activity.camera.n() - 250);
		game.idle(1);
		// (1120, 370) on the map turns to its second page, whose first tile sits at (300, 590),
		// the same spot as level 1's.
		game.tap(1120, 370);
		game.idle(1.5);
		game.tap(300, 590);
		game.idle(1);
		assertEquals(21, ((GameScene) game.scene()).levelNumber);
	}
}
