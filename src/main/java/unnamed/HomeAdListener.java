/*
 * Requests a fresh interstitial for the home screen once the shown one closes. No request is made
 * when the activity is finishing or has no ad object, so a closing screen starts no load.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

/**
 * Ad listener of the home screen. An interstitial is shown once, so when it closes the next one is
 * requested, ready for the next time the screen offers it.
 */
public class HomeAdListener extends AdListener {

    public final MSHomeActivity activity;

    public HomeAdListener(MSHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (!activity.isFinishing() && activity.interstitialAd != null) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
