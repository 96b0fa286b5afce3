// Stand-in for AdMob InterstitialAd: a load fills on the next main-Looper turn (or fails if setFailLoads(true)); show() is closed right after.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static boolean failLoads;
    private static int shownCount;
    private final Handler h = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {};
    private boolean loaded, loading;

    public InterstitialAd(android.content.Context ctx) {}
    /**
     * Ignores the id, whereas AdMob's InterstitialAd requires it to be set before loadAd.
     */
    public void setAdUnitId(String id) { }
    public void setAdListener(AdListener l) { listener = l; }
    public boolean isLoaded() { return loaded; }
    public void loadAd(AdRequest r) {
        if (loading || loaded) return;
        loading = true;
        h.post(() -> { loading = false; if (failLoads) listener.onAdFailedToLoad(3); else loaded = true; });
    }
    public void show() {
        if (!loaded) return;
        loaded = false; shownCount++;
        h.post(listener::onAdClosed);
    }
    /** Test switch: every later load fails with error code 3 (no fill). */
    public static void setFailLoads(boolean fail) { failLoads = fail; }
    public static int getShownCount() { return shownCount; }
}
