// Stand-in for Facebook InterstitialAd (obfuscated): a() loads (fills next main-Looper turn unless setFailLoads), field a = loaded, b() shows, then listener b.a() on close.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class e {
    private static boolean failLoads;
    private static int shownCount;
    private final Handler h = new Handler(Looper.getMainLooper());
    private boolean loading;
    public boolean a;
    public f b;

    public e(android.content.Context ctx, String placementId) {}
    public void a() {
        if (loading || a) return;
        loading = true;
        h.post(() -> { loading = false; a = !failLoads; });
    }
    public boolean b() {
        if (!a) return false;
        a = false; shownCount++;
        h.post(() -> { if (b != null) b.a(); });
        return true;
    }
    /** Test switch: every later load fails (no fill). */
    public static void setFailLoads(boolean fail) { failLoads = fail; }
    public static int getShownCount() { return shownCount; }
}
