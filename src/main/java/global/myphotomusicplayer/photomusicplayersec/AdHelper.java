/*
 * Lets any screen trigger the home interstitial through a static call, without holding the
 * activity. Each failed null or not-loaded check makes the call do nothing.
 */
package global.myphotomusicplayer.photomusicplayersec;

/**
 * Shows the home screen's interstitial ad, if the home exists and its ad has loaded.
 */
public class AdHelper {

    public static void showAd() {
        MSHomeActivity home = MSHomeActivity.instance;
        if (home != null && home.interstitialAd != null && home.interstitialAd.isLoaded()) {
            home.interstitialAd.show();
        }
    }
}
