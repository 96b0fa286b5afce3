// Stand-in for the Play billing helper: a purchase answers unpaid on the next main-Looper turn unless a test called setPaid(sku).
package com.android.vending.billing;

import android.os.Handler;
import android.os.Looper;
import java.util.*;

public class BillingHelper {
    public interface PurchaseListener { void onPurchaseFinished(String sku, boolean paid); }
    private static final Set<String> paid = new HashSet<>();
    private static final List<String> launched = new ArrayList<>();

    public void launchPurchase(android.app.Activity activity, String sku, PurchaseListener l) {
        launched.add(sku);
        final boolean p = paid.contains(sku);
        new Handler(Looper.getMainLooper()).post(() -> { if (l != null) l.onPurchaseFinished(sku, p); });
    }
    /** Test call: later purchases of this sku answer paid. */
    public static void setPaid(String sku) { paid.add(sku); }
    /** Skus whose purchase was launched, in order. */
    public static List<String> getLaunchedSkus() { return launched; }
    public static void reset() { paid.clear(); launched.clear(); }
}
