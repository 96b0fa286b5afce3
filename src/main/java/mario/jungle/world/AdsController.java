/*
 * Rotates interstitial ads between two slots, an AdMob slot and a Facebook slot, each loaded in
 * the constructor. showAd asks the slot at currentIndex to show. A slot with a ready ad shows it
 * and moves currentIndex on; a slot without one starts a new load and hands over through
 * advance(). All slots share currentIndex, shownCount and adInterval with the outer controller,
 * and their show work is posted to the activity's UI thread.
 */
package mario.jungle.world;

import android.app.Activity;

import com.facebook.ads.e;
import com.facebook.ads.f;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdsController{ 

	/**
	 * Serves both as the cap on fallbacks in advance() and as the modulus that wraps currentIndex;
	 * it equals the slot count of 2, so index 1 wraps back to 0.
	 */
	int adInterval = 2;
	int currentIndex = 0;
	/**
	 * Counts calls to advance() and is compared against adInterval to cap how many fallbacks run.
	 */
	int shownCount = 0;
	AdSlot[] activeSlots;

	private String TAG = "AdsController";
	Activity activity;

	public AdsController(Activity _activity)
	{
		activity = _activity;

		// showAd and advance() index activeSlots; adSlots holds AdMob at 0 and Facebook at 1.
		activeSlots = new AdSlot[2];
		adSlots = new AdSlot[2];
		adSlots[0] = new AdMobSlot();
		adSlots[1] = new FacebookSlot();

		for (int i = 0; i < activeSlots.length; i++) {
			// Each slot starts loading before it becomes reachable through activeSlots, so the
			// first showAd may already find an ad ready.
			adSlots[i].load();
			activeSlots[i] = adSlots[i];
		}
	}

	private AdSlot[] adSlots;

	/** Shows the slot at currentIndex; a slot with nothing loaded falls back to the other in advance(). */
	public void showAd()
	{
		activeSlots[currentIndex].show();
	}

	abstract class AdSlot implements AdCallback {
		public void load()
		{
		}

		public abstract void show();

		//go to next ad, as long as fewer than adInterval fallbacks have happened

		public final void advance()
		{
			// Example: currentIndex 0, AdMob not ready, shownCount 0. The count becomes 1, 1 < 2,
			// currentIndex becomes (0+1)%2 = 1 and the Facebook slot shows. If that slot is not
			// ready either, the count becomes 2 and the chain stops instead of bouncing back.
			shownCount++;

			if (shownCount < adInterval)
			{
				for (int i = 0; i < activeSlots.length; i++) {
					currentIndex = (currentIndex + 1) % adInterval;

					// Skips an empty slot; the loop runs at most activeSlots.length steps, so it
					// ends even if no slot is set.
					if (activeSlots[currentIndex] != null) {
						activeSlots[currentIndex].show();
						break;
					}
				}
			}
		}
	}

	//interface
	private interface AdCallback
	{
		public void showOrLoad();
	}

	//AdMob

	private final class AdMobSlot extends AdSlot
	{
		public void load()
		{
			super.load();
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(adUnitId);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					// Requests the next ad as soon as one is dismissed, so a later show() can find
					// it loaded.
					requestAd();
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
				}

			});

			requestAd();
		}

		public void show()
		{

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (interstitial.isLoaded()) {
						interstitial.show();
						// Moves to the other network after a successful show, so calls alternate
						// between slots.
						currentIndex = (currentIndex + 1) % adInterval;
					}
					else {
						// Not loaded: start a request for next time and hand this call to the next
						// slot.
						requestAd();
						advance();
					}
				}
			});
		}

		public void showOrLoad() {}

		InterstitialAd interstitial;

		public void requestAd() {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	/**
	 * Field initializers run before the constructor body, so this is set by the time
	 * AdMobSlot.load() reads it, even though it is declared after the constructor.
	 */
	String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	// FacebookAdsSDK

	private final class FacebookSlot extends AdSlot
	{
		String appId = "";

		public void load()
		{
			super.load();

			fbAd = new e(activity, appId);
			fbAd.b = new f() { @Override public void a() { fbAd.a(); } };
			fbAd.a();
		}


		public void show()
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (fbAd.a) {
						// Same pattern as AdMob: when fbAd.a is true, the index moves on before
						// fbAd.b() is called; otherwise fbAd.a() is called and the call falls back
						// through advance().
						currentIndex = (currentIndex + 1) % adInterval;
						fbAd.b();
					} else {
						fbAd.a();
						advance();
					}
				}
			});
		}

		public void showOrLoad()
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (fbAd.a)
						fbAd.b();
					else fbAd.a();
				}
			});
		}

		e fbAd;
	}
}
