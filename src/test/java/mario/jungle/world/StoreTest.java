/*
 * Opens the store over the world map and drives it by touches. It checks coin prices against the
 * "coinsCollectedGP" balance, billing for world unlocks and bought coins, the invite reward, the
 * scrolling item row, closing the store, and the constructor's filters. openStore seeds coins and
 * clears purchases and progress, and drag and buyAtEnd move the row or reach its last items.
 */
package mario.jungle.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.BillingHelper;

import java.util.Arrays;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.StoreScene;
import mario.jungle.world.entities.WorldMapScene;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The store, opened by the map's store button, driven by touches. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/** Starts with the given coins and no unlocks, and opens the store over the world map. */
	private GameDriver openStore(final int coins) {
		final GameDriver game = new GameDriver();
		// The menu must be up before the preferences are seeded and the map and store buttons are
		// tapped.
		game.idle(2);
		prefs(game, "play_games").edit().clear().putInt("coinsCollectedGP", coins).commit();
		prefs(game, "in_app_billing_prefs").edit().clear().commit();
		prefs(game, "levels").edit().clear().commit();
		game.tap(600, 400);
		game.tap(1080, 120);
		return game;
	}

	private static SharedPreferences prefs(final GameDriver game, final String name) {
		return game.activity.getSharedPreferences(name, 0);
	}

	/** Drags the item row by dx (down, 0.5 s hold so no buy button takes it as a tap, move, up). */
	private static void drag(final GameDriver game, final float dx) {
		game.touch(MotionEvent.ACTION_DOWN, 600, 550);
		// The half-second hold comes before the move, so the press is not read as a tap on a buy
		// button.
		game.idle(0.5);
		game.touch(MotionEvent.ACTION_MOVE, 600 + dx, 550);
		game.touch(MotionEvent.ACTION_UP, 600 + dx, 550);
		game.idle(0.2);
	}

	/** Taps the buy button of the item at row position l after the row was dragged to its end. */
	private static void buyAtEnd(final GameDriver game, final int l) {
		drag(game, -5000);
		// The row stops at -1960 after a large left drag, and items are 260 apart from x 150. For
		// example, l = 9 gives 150 + 2340 - 1960 = 530.
		game.tap(150 + 260 * l - 1960, 250);
		game.idle(0.2);
	}

	/** The mushroom (200) is bought, the flower (300) costs more than is left, the star (250) takes the exact balance. */
	@Test
	public void coinPurchaseTakesThePriceAndUnlocksButTooFewCoinsBuyNothing() {
		final GameDriver game = openStore(450);
		assertTrue(game.screen().contains("\"Coins 450\""));
		game.tap(150, 250);
		// 450 - 200 leaves 250.
		assertEquals(250, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		assertTrue(prefs(game, "in_app_billing_prefs").getBoolean("mushroom", false));
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.screen().contains("\"Coins 250\""));
		// Second item, 260 further right: 300 is more than 250, so nothing changes.
		game.tap(410, 250);
		assertEquals("Not enough coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(250, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		assertFalse(prefs(game, "in_app_billing_prefs").contains("flower"));
		game.tap(670, 250);
		// The third item takes all 250, so a price equal to the balance is allowed.
		assertEquals(0, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		assertTrue(prefs(game, "in_app_billing_prefs").getBoolean("star", false));
		// The next level starts the player grown by the mushroom and with star power.
		game.tap(600, 85);
		game.tap(300, 590);
		final GameScene level = (GameScene) game.scene();
		assertTrue(level.player.powerLevel == 1 && level.player.invincible);
	}

	@Test
	public void worldUnlockGoesToBillingAndAnUnpaidAnswerUnlocksNothing() {
		final GameDriver game = openStore(0);
		buyAtEnd(game, 9);
		// The world item launches billing for its SKU; the unpaid answer shows a toast and sets
		// the flag in neither file.
		assertEquals(Arrays.asList("unlock_world_2"), BillingHelper.getLaunchedSkus());
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs(game, "in_app_billing_prefs").contains("world_unlocked1"));
		assertFalse(prefs(game, "levels").contains("world_unlocked1"));
	}

	@Test
	public void paidProductsApplyAndOwnedWorldsSayAlreadyUnlocked() {
		final GameDriver game = openStore(0);
		// Both products are marked paid before any tap, so billing answers as paid.
		BillingHelper.setPaid("unlock_world_2");
		BillingHelper.setPaid("buy_200_coins");
		buyAtEnd(game, 9);
		assertTrue(prefs(game, "in_app_billing_prefs").getBoolean("world_unlocked1", false));
		game.tap(150 + 260 * 9 - 1960, 250);
		// Tapping the owned world again launches nothing new and shows a dialog instead.
		assertEquals(1, BillingHelper.getLaunchedSkus().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// A flag in "levels" also counts as owned for the next world item.
		prefs(game, "levels").edit().putBoolean("world_unlocked2", true).commit();
		game.tap(150 + 260 * 10 - 1960, 250);
		assertEquals(1, BillingHelper.getLaunchedSkus().size());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		game.tap(150 + 260 * 5 - 1960, 250);
		game.idle(0.2);
		// The item at row position 5 is expected to bring the balance from 0 to 100, and the label
		// shows it.
		assertEquals(100, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		assertTrue(game.screen().contains("\"Coins 100\""));
	}

	@Test
	public void inviteCancelledGivesNothingAndASentInviteGivesFifty() {
		final GameDriver game = openStore(10);
		// The shown count is read first, so any invites shown earlier do not affect the check.
		final int shown = com.facebook.share.a.a_2.getShownCount();
		game.tap(1190, 250);
		game.idle(0.2);
		assertEquals(shown + 1, com.facebook.share.a.a_2.getShownCount());
		// An invite that was not sent leaves the 10 coins untouched; a sent one adds 50.
		assertEquals(10, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		com.facebook.share.a.a_2.setNextInviteSent(true);
		game.tap(1190, 250);
		game.idle(0.2);
		assertEquals(60, prefs(game, "play_games").getInt("coinsCollectedGP", 0));
		assertTrue(game.screen().contains("\"Coins 60\""));
	}

	@Test
	public void rowScrollsWithinBoundsAndCloseReturnsToTheMap() {
		final GameDriver game = openStore(0);
		final StoreScene store = GameContext.getInstance().store;
		final org.andengine.c.a_2 row = (org.andengine.c.a_2) store.c(1);
		drag(game, -300);
		// The row follows a small drag exactly and stops at -1960 and 0 for large ones.
		assertEquals(-300, row.z(), 0.01f);
		drag(game, -5000);
		assertEquals(-1960, row.z(), 0.01f);
		drag(game, 5000);
		assertEquals(0, row.z(), 0.01f);
		assertTrue(GameContext.getInstance().isReady);
		// Closing clears the child scene, the store reference, isReady and storeOpen.
		game.tap(600, 85);
		assertNull(game.activity.engine.getScene().getChildScene());
		assertNull(GameContext.getInstance().store);
		assertFalse(GameContext.getInstance().isReady);
		assertFalse(WorldMapScene.storeOpen);
		game.tap(120, 120);
		assertEquals(SceneType.MENU, game.scene().getSceneType());
	}

	@Test
	public void closeInALevelHandsTheBalanceToTheLevel() {
		final GameDriver game = openStore(500);
		game.tap(600, 85);
		game.tap(300, 590);
		final GameScene level = (GameScene) game.scene();
		// Back opens the pause overlay in the level; (720, 602) opens the store there, and the
		// first item costs 200.
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.idle(0.2);
		game.tap(720, 602);
		game.tap(150, 250);
		game.tap(600, 85);
		// Closing hands 500 - 200 = 300 to the level's own coins and its label.
		assertEquals(300, level.coins);
		assertTrue(game.screen().contains("\"Coins 300\""));
	}

	@Test
	public void filtersLimitTheItemsShown() {
		final GameDriver game = openStore(0);
		final GameContext gc = GameContext.getInstance();
		// With the last argument false, 12 items are shown; with true, 5.
		assertEquals(12, items(new StoreScene(gc.camera, gc, gc.vertexBufferManager, game.scene(), gc.engine, false, 0, null, false)));
		assertEquals(5, items(new StoreScene(gc.camera, gc, gc.vertexBufferManager, game.scene(), gc.engine, false, 0, null, true)));
		gc.onlineFeaturesDisabled = true;
		final StoreScene offline = new StoreScene(gc.camera, gc, gc.vertexBufferManager, game.scene(), gc.engine, false, 0, null, false);
		// Going offline leaves 4 items, with the first placed at z() 210; offline together with
		// true leaves none.
		assertEquals(4, items(offline));
		assertEquals(210, ((org.andengine.c.a_2) ((org.andengine.c.a_2) offline.c(1)).c(0)).z(), 0.01f);
		assertEquals(0, items(new StoreScene(gc.camera, gc, gc.vertexBufferManager, game.scene(), gc.engine, false, 0, null, true)));
	}

	private static int items(final StoreScene store) {
		// Counts the children of the store's second child, which holds the item row.
		return ((org.andengine.c.a_2) store.c(1)).M();
	}
}
