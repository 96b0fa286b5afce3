package mario.jungle.world;

import android.view.MotionEvent;

import mario.jungle.world.entities.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlocksTest {
	static void walkTo(final GameDriver game, final GameScene gs, final float x) {
		for (int i = 0; i < 400 && Math.abs(gs.player.z() - x) > 8; i++) {
			final float cx = gs.player.z() < x ? 260 : 100, x0 = gs.player.z();
			game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + cx, game.activity.camera.getYMin() + 80);
			game.idle(0.02);
			game.touch(MotionEvent.ACTION_UP, game.activity.camera.getXMin() + cx, game.activity.camera.getYMin() + 80);
			if (Math.abs(gs.player.z() - x0) < 1 && gs.player.groundContact > 0) {
				jump(game);
				game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + cx, game.activity.camera.getYMin() + 80);
				game.idle(0.3);
				game.touch(MotionEvent.ACTION_UP, game.activity.camera.getXMin() + cx, game.activity.camera.getYMin() + 80);
			}
		}
		game.idle(0.3);
	}

	static void jump(final GameDriver game) {
		game.touch(MotionEvent.ACTION_DOWN, game.activity.camera.getXMin() + 1100, game.activity.camera.getYMin() + 80);
		game.touch(MotionEvent.ACTION_UP, game.activity.camera.getXMin() + 1100, game.activity.camera.getYMin() + 80);
	}

	static String st(GameScene gs) {
		return String.format("p=%.0f,%.0f pl=%d coins=%d score=%d hidden=%d can=%s music=%s", gs.player.z(), gs.player.A(), gs.player.powerLevel, gs.coins, gs.score, gs.hiddenBlocksFound, gs.canHitBlock, gs.scene);
	}

	@Test
	public void explore() {
		final GameDriver game = new GameDriver();
		final GameScene gs = EnemiesTest.open(game, 2);
		game.idle(1);
		System.out.println("start " + st(gs));
		for (float bx : new float[] { 320, 384 }) {
			walkTo(game, gs, bx);
			jump(game);
			game.idle(1);
			System.out.println("hit " + bx + " " + st(gs));
		}
		for (int i = 0; i < 30 && gs.player.powerLevel == 0; i++) { walkTo(game, gs, gs.player.z() + 64); System.out.println(" chase " + st(gs)); }
		game.idle(1.5);
		walkTo(game, gs, 448); jump(game); game.idle(1); System.out.println("brick " + st(gs) + " blocksDestroyed=" + gs.blocksDestroyed);
		walkTo(game, gs, 512); jump(game); game.idle(1); System.out.println("flowerblock " + st(gs));
		walkTo(game, gs, 576); jump(game); game.idle(1); System.out.println("starblock " + st(gs));
		walkTo(game, gs, 672); game.idle(0.5); System.out.println("on step " + st(gs));
		for (int i = 0; i < 3; i++) { walkTo(game, gs, gs.player.z() - 80); System.out.println(" row " + st(gs) + " special=" + gs.player.inSpecialState); }
		walkTo(game, gs, 832); jump(game); game.idle(1); System.out.println("hidden " + st(gs));
		walkTo(game, gs, 1408); jump(game); game.idle(1); System.out.println("diamondblock " + st(gs));
		walkTo(game, gs, 1472); jump(game); game.idle(1); System.out.println("coinblock " + st(gs));
		walkTo(game, gs, 1536); jump(game); game.idle(2.5); System.out.println("balloonblock " + st(gs));
		walkTo(game, gs, 1632); System.out.println("step2 " + st(gs));
		walkTo(game, gs, 1536); System.out.println("on balloon block " + st(gs));
		jump(game);
		for (int i = 0; i < 20; i++) { game.idle(0.2); System.out.println(" b " + st(gs) + " cam=" + game.activity.camera.getXMin() + " kin=" + gs.player.body.getType()); }
		walkTo(game, gs, 1408); System.out.println("diamond? " + st(gs));
	}
}
