/*
 * Starts a driver still on the LOADING scene, lets three seconds pass, prints the screen and
 * checks the menu has come up.
 */
package mario.jungle.world;

import static org.junit.Assert.assertEquals;

import mario.jungle.world.game.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start job; run alone (README) it prints what the screen holds after the start. */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {
	@Test
	public void startsThroughLoadingToTheMenu() {
		// Built with 0, the driver's first scene must still be LOADING.
		final GameDriver game = new GameDriver(0);
		assertEquals(GameManager.SceneType.LOADING, game.scene().getSceneType());
		game.idle(3);
		System.out.println("Screen after start: " + game.screen());
		assertEquals(GameManager.SceneType.MENU, game.scene().getSceneType());
	}
}
