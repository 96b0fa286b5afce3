// Stand-in for AdMob AdListener: ad events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
}
