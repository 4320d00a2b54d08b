package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import global.myphotomusicplayer.MainActivity;
import global.myphotomusicplayer.Splashscreen;

/**
 * Ad listener of the launch screen. When the interstitial closes, or fails to load, the app goes
 * on to MainActivity and the splash finishes (once: a finishing splash is left alone).
 */
public class SplashLoadListener extends AdListener {

    public final Splashscreen activity;

    public SplashLoadListener(Splashscreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        openMain();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        openMain();
    }

    private void openMain() {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
