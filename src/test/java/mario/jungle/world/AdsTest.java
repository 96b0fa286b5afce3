/*
 * Counts interstitials through static shown counters on InterstitialAd and com.facebook.ads.e.
 * GameDriver.resetStatics() resets the failure switches but not these counters, so each test reads
 * a baseline first and asserts on the difference.
 */
package mario.jungle.world;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Ads: each return from a level to the menus shows the next network's interstitial; an unfilled one falls back once. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/** Opens level 1 from the map, pauses it and goes back to the map. */
	static void playAndLeave(final GameDriver game) {
		// (300, 590) is the tile for level 1, the same spot open() in EnemiesTest taps for n = 1.
		game.tap(300, 590);
		game.idle(1);
		game.tapScreen(1130, 540);
		PauseTest.pauseButton(game, 1);
	}

	@Test
	public void returnsToTheMenuAlternateTheNetworks() {
		// The baselines, since earlier tests may already have shown ads.
		final int adMob = InterstitialAd.getShownCount(), facebook = com.facebook.ads.e.getShownCount();
		final GameDriver game = new GameDriver();
		// Another 3 s on top of the driver's start-up 2 s, then the play button at (600, 400)
		// opens the map.
		game.idle(3);
		game.tap(600, 400);
		game.idle(1);
		playAndLeave(game);
		// After the first return AdMob's count has gone up by one and the other's has not; after
		// the second return it is the other way round.
		assertEquals(adMob + 1, InterstitialAd.getShownCount());
		assertEquals(facebook, com.facebook.ads.e.getShownCount());
		playAndLeave(game);
		assertEquals(adMob + 1, InterstitialAd.getShownCount());
		assertEquals(facebook + 1, com.facebook.ads.e.getShownCount());
	}

	@Test
	public void anUnfilledNetworkFallsBackOnceToTheOther() {
		GameDriver.resetStatics();
		// Must come after resetStatics(), which sets failLoads back to false.
		InterstitialAd.setFailLoads(true);
		final int adMob = InterstitialAd.getShownCount(), facebook = com.facebook.ads.e.getShownCount();
		// AdsController is built on a bare Activity, so no game runs here and only the
		// GameDriver.resetStatics() above prepares the statics.
		final AdsController ads = new AdsController(Robolectric.buildActivity(Activity.class).setup().get());
		// Runs the main Looper's pending work before the first showAd().
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ads.showAd();
		assertEquals(facebook + 1, com.facebook.ads.e.getShownCount());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ads.showAd();
		// After the second call neither count has moved, so the fallback happened only once.
		assertEquals(adMob, InterstitialAd.getShownCount());
		assertEquals(facebook + 1, com.facebook.ads.e.getShownCount());
	}
}
