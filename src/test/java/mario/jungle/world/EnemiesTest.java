package mario.jungle.world;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.MotionEvent;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemiesTest {
	/** Starts the game with levels 1..n-1 finished and opens level n from the world map. */
	static GameScene open(final GameDriver game, final int n) {
		final StringBuilder done = new StringBuilder();
		for (int i = 1; i < n; i++) done.append(i > 1 ? ";" : "").append("100,1");
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().clear().putString("points0", done.toString()).commit();
		game.idle(3);
		game.tap(600, 400);
		game.idle(0.5);
		game.tap(300 + (n - 1) % 5 * 150, 590 - (n - 1) / 5 * 150);
		game.idle(1);
		return (GameScene) game.scene();
	}

	@Test
	public void explore() {
		final GameDriver game = new GameDriver();
		final GameScene gs = open(game, 4);
		for (final float tx : new float[] { 1000, 1320, 1320, 1320 }) {
			gs.player.body.setTransform(tx / 32, 100 / 32f, 0);
			for (int i = 0; i < 8; i++) {
				game.idle(0.25);
				final StringBuilder sb = new StringBuilder();
				for (org.andengine.c.b_2 c : children(gs)) {
					final org.andengine.c.a_2 e = (org.andengine.c.a_2) c;
					if (!(c instanceof mario.jungle.world.enemies.ShellEnemy) && (e.z() < tx - 300 || e.z() > tx + 300) || e == gs.player) continue;
					sb.append(String.format(" %s(%.0f,%.0f", e.getClass().getSuperclass().getSimpleName(), e.z(), e.A()));
					if (c instanceof mario.jungle.world.enemies.Enemy) sb.append(((mario.jungle.world.enemies.Enemy) c).activated ? "A" : "").append(((mario.jungle.world.enemies.Enemy) c).dead ? "D" : "");
					sb.append(e.isVisible() ? ")" : "H)");
				}
				System.out.println("x" + tx + " p=" + (int) gs.player.z() + "," + (int) gs.player.A() + " pl=" + gs.player.powerLevel + " dead=" + gs.player.dead + " score=" + gs.score + " def=" + gs.defeatedEnemies + sb);
			}
		}
	}

	static java.util.List<org.andengine.c.b_2> children(final GameScene gs) {
		final java.util.List<org.andengine.c.b_2> l = new java.util.ArrayList<>();
		for (int i = 0; i < gs.M(); i++) l.add(gs.c(i));
		return l;
	}
}
