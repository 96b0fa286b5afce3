/*
 * Plays level 3 through the HUD touch helpers imported from BlocksTest. level3 clears the activity
 * preferences and purchases and opens the level, and child finds a platform among the scene's
 * children by type. board steers the player each frame until he has stood on a moving platform for
 * ten frames in a row. The tests then check that platforms carry him, that a drop platform falls
 * and hides, and where the pipes put him, the camera and the music.
 */
package mario.jungle.world;

import static mario.jungle.world.BlocksTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 3 played through the HUD: moving platforms carry the player, a drop platform falls, a pipe trip and back. */
@RunWith(RobolectricTestRunner.class)
public class PlatformsTest {
	static GameScene level3(final GameDriver game) {
		// Clears the stored preferences and purchases so nothing from another test changes how
		// level 3 starts.
		game.activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
		game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).edit().clear().commit();
		return EnemiesTest.open(game, 3);
	}

	static org.andengine.c.e.a_2 child(final GameScene gs, final Class<?> type) {
		// Returns the first child of the type, or null if there is none; the cast expects an
		// org.andengine.c.e.a_2.
		for (int i = 0; i < gs.M(); i++) if (type.isInstance(gs.c(i))) return (org.andengine.c.e.a_2) gs.c(i);
		return null;
	}

	/** Steers the player on the HUD toward a rising platform and jumps onto it as it comes near his reach. */
	static void board(final GameDriver game, final GameScene gs, final org.andengine.c.e.a_2 platform, final com.badlogic.gdx.physics.box2d.Body body) {
		// held is the HUD x currently pressed, and 0 means nothing is pressed.
		float held = 0;
		// At most 800 frames of 0.02 s, about 16 s. The loop also ends after 10 frames in a row on
		// the platform.
		for (int i = 0, on = 0; i < 800 && on < 10; i++) {
			// A frame counts as on the platform when the player touches ground, his A() is within
			// 15 of the platform's A() + 45, and his z() is within 64. Any other frame resets the
			// count to 0.
			on = gs.player.groundContact > 0 && Math.abs(gs.player.A() - platform.A() - 45) < 15 && Math.abs(platform.z() - gs.player.z()) < 64 ? on + 1 : 0;
			// The player is steered only while the body's velocity b is positive, the platform's
			// A() is below 300 and the gap is over 12. The press is at 260 when the platform's z()
			// is greater and at 100 when it is smaller.
			final float dx = platform.z() - gs.player.z(), want = body.getLinearVelocity().b > 0 && platform.A() < 300 && Math.abs(dx) > 12 ? (dx > 0 ? 260 : 100) : 0;
			// The old press is released before the new one, so at most one HUD spot is held at a
			// time.
			if (want != held) {
				if (held != 0) hold(game, MotionEvent.ACTION_UP, held);
				if (want != 0) hold(game, MotionEvent.ACTION_DOWN, want);
				held = want;
			}
			// Jumps only from the ground and low down (A() under 100), while the platform is still
			// low (under 130) and within 50 on z.
			if (gs.player.groundContact > 0 && gs.player.A() < 100 && body.getLinearVelocity().b > 0 && platform.A() < 130 && Math.abs(dx) < 50) jump(game);
			game.idle(0.02);
		}
		// Releases any press still held so the next steps start with no touch down.
		if (held != 0) hold(game, MotionEvent.ACTION_UP, held);
		game.idle(0.5);
	}

	@Test
	public void zigzagAndRotatingPlatformsCarryThePlayerAndADropPlatformFalls() {
		final GameDriver game = new GameDriver();
		final GameScene gs = level3(game);
		final org.andengine.c.e.a_2 path = child(gs, mario.jungle.world.entity.PathPlatform.class);
		board(game, gs, path, ((mario.jungle.world.entity.PathPlatform) path).body);
		assertTrue("riding up: " + gs.player.A(), gs.player.A() > 200 && gs.player.A() - path.A() < 50 && Math.abs(gs.player.z() - path.z()) < 64);
		game.idle(5);
		walkTo(game, gs, 1200);
		final org.andengine.c.e.a_2 rotating = child(gs, mario.jungle.world.entity.RotatingPlatform.class);
		// Waits up to 16 s for the rotating platform to be low, ahead of the player by more than
		// 60 but less than 100.
		for (int i = 0; i < 800 && !(rotating.A() < 200 && rotating.z() - gs.player.z() < 100 && rotating.z() > gs.player.z() + 60); i++) game.idle(0.02);
		jump(game);
		game.idle(1);
		final float x = gs.player.z(), y = gs.player.A(), px = rotating.z(), py = rotating.A();
		game.idle(1);
		// Each axis of the player's movement must match the platform's within 12. The platform
		// must also have moved over 100, so a standing player cannot pass by chance.
		assertTrue("carried around: " + x + "," + y + " -> " + gs.player.z() + "," + gs.player.A(), Math.abs(gs.player.z() - x - (rotating.z() - px)) < 12
				&& Math.abs(gs.player.A() - y - (rotating.A() - py)) < 12 && Math.hypot(rotating.z() - px, rotating.A() - py) > 100);
		// Round its corners (the upper-left one too) the rider's vertical speed keeps the segment's direction.
		final com.badlogic.gdx.physics.box2d.Body segment = ((mario.jungle.world.entity.RotatingPlatform) rotating).body;
		for (int i = 0; i < 300; i++) {
			game.idle(1 / 60.0);
			final float sv = segment.getLinearVelocity().b, pv = gs.player.body.getLinearVelocity().b;
			// Each of 300 frames either has the player's vertical speed under 0.5 or has it with
			// the same sign as the segment's.
			assertTrue("frame " + i + ": segment " + sv + ", player " + pv, Math.abs(pv) < 0.5f || Math.signum(pv) == Math.signum(sv));
		}
		final mario.jungle.world.entity.PhysicsPlatform drop = (mario.jungle.world.entity.PhysicsPlatform) child(gs, mario.jungle.world.entity.PhysicsPlatform.class);
		walkTo(game, gs, 1570);
		// Keeps the 260 press down through the jump for 0.25 s, then releases it.
		hold(game, MotionEvent.ACTION_DOWN, 260);
		jump(game);
		game.idle(0.25);
		hold(game, MotionEvent.ACTION_UP, 260);
		game.idle(1);
		// The platform's body must have turned dynamic after he landed on it.
		assertEquals(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody, drop.body.getType());
		assertTrue("it falls: " + drop.A(), drop.A() < 110);
		game.idle(2);
		// After two more seconds the fallen platform must be hidden.
		assertFalse(drop.isVisible());
	}

	@Test
	public void aPipeTakesThePlayerToItsAreaWithItsMusicAndTheExitPipeBringsHimBack() {
		final GameDriver game = new GameDriver();
		final GameScene gs = level3(game);
		final GameContext gc = GameContext.getInstance();
		walkTo(game, gs, 2016);
		game.idle(2);
		// Entering the pipe at 2016 puts the player at 2300 with the camera at 2176, and switches
		// to the alternate music.
		assertEquals(2300, gs.player.z(), 2);
		assertEquals(2176, game.activity.camera.getXMin(), 1);
		assertSame(gc.alternateLevelMusic, gs.music);
		assertTrue(gs.music.isPlaying() && !gc.levelMusic.isPlaying());
		walkTo(game, gs, 3232);
		game.idle(4);
		// The exit pipe puts him at 3520 with the camera at 2920, and brings back the level music.
		assertEquals(3520, gs.player.z(), 2);
		assertEquals(2920, game.activity.camera.getXMin(), 1);
		assertSame(gc.levelMusic, gs.music);
		assertTrue(gs.music.isPlaying() && !gc.alternateLevelMusic.isPlaying());
		// Neither inputLocked nor transitioning may still be set, or the HUD walk that follows
		// would not move him.
		assertFalse(gs.inputLocked || gs.player.transitioning);
		// Back in the level the HUD controls walk him on.
		walkTo(game, gs, 3700);
		assertEquals(3700, gs.player.z(), 15);
	}

	@Test
	public void aDropPipeInThePipesAreaLetsHimFallBackIntoTheLevel() {
		final GameDriver game = new GameDriver();
		final GameScene gs = level3(game);
		walkTo(game, gs, 2016);
		game.idle(2);
		walkTo(game, gs, 2720);
		game.idle(2);
		// The drop pipe at 2720 sets him down at 3800 alive and free to move, with the level music
		// playing.
		assertEquals(3800, gs.player.z(), 2);
		assertTrue(gs.player.A() < 704 && !gs.player.dead && !gs.inputLocked);
		assertEquals(3176, game.activity.camera.getXMin(), 1);
		assertSame(GameContext.getInstance().levelMusic, gs.music);
		assertTrue(gs.music.isPlaying());
	}
}
