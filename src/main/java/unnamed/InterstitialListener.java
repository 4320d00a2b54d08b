/*
 * Loads the next interstitial for the SlidingRootNav screen when the current one closes. No
 * request is made once the activity is finishing or its interstitialAd is null.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import global.myphotomusicplayer.photomusicplayersec.SlidingRootNav;

/**
 * Ad listener of the second home (SlidingRootNav). An interstitial is shown once, so when it
 * closes the next one is requested, ready for the next time the screen offers it.
 */
public class InterstitialListener extends AdListener {

    public final SlidingRootNav activity;

    public InterstitialListener(SlidingRootNav activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (!activity.isFinishing() && activity.interstitialAd != null) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
