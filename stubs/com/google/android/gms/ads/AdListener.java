// Stand-in for AdMob's com.google.android.gms.ads.AdListener: callbacks that do nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
