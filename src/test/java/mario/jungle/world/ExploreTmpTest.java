package mario.jungle.world;

import mario.jungle.world.entities.*;
import mario.jungle.world.game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {
	@Test
	public void explore() throws Exception {
		final GameDriver game = new GameDriver();
		game.idle(2);
		game.activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", 500).commit();
		game.tap(600, 400);
		game.tap(300, 590);
		game.idle(1);
		GameScene gs = (GameScene) game.scene();
		System.out.println("X " + game.screen() + " soundOn=" + GameContext.getInstance().soundOn + " platform=" + GameContext.getInstance().platform + " coins=" + gs.coins);
		java.lang.reflect.Method m = GameScene.class.getDeclaredMethod("pause"); m.setAccessible(true);
		game.activity.engine.a(() -> { try { m.invoke(gs); } catch (Exception e) { throw new RuntimeException(e); } });
		game.idle(0.3);
		System.out.println("Y " + game.screen());
		game.tap(720, 602);
		System.out.println("Z " + game.screen());
		game.tap(150, 250);
		game.tap(600, 85);
		System.out.println("W " + game.screen() + " coins=" + gs.coins);
	}
}
