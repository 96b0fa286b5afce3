package mario.jungle.world;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;

import mario.jungle.world.entities.StoreScene;
import mario.jungle.world.game.GameContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play Games: the started client records unlocks; the pause menu's buttons connect first, then open their screens; the store opens over the pause. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	@Test
	public void buttonsConnectThenOpenTheirScreensAndHideWhenDisabled() {
		final GameDriver game = new GameDriver();
		PauseTest.level1(game);
		// Opening level 1 alone records this unlock.
		assertTrue(Games.Achievements.getUnlocked().contains("achievement_world_1_unlocked"));
		// With the client disconnected, the first tap is expected to connect and start nothing.
		game.activity.apiClient.disconnect();
		game.tapScreen(1130, 540);
		// These buttons sit 250 above n() on y, the opposite direction from pauseButton's row.
		final float x = game.activity.camera.m(), y = game.activity.camera.n() + 250;
		game.tap(x - 120, y);
		assertTrue(game.activity.apiClient.isConnected());
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		game.tap(x - 120, y);
		// Once connected, the same button starts a screen with request code 1234567, and the one
		// at x starts one with 123456.
		assertEquals(1234567, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);
		game.tap(x, y);
		assertEquals(123456, shadowOf(game.activity).getNextStartedActivityForResult().requestCode);

		PauseTest.pauseButton(game, -1);
		// The flag is set after resuming, so the next pause reads it. The left button then starts
		// nothing, and the x button opens the store as the pause scene's child.
		GameContext.getInstance().onlineFeaturesDisabled = true;
		game.tapScreen(1130, 540);
		game.tap(x - 120, y);
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		game.tap(x, y);
		assertTrue(game.scene().getChildScene().getChildScene() instanceof StoreScene);
	}
}
