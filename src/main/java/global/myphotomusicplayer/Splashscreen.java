/*
 * Full-screen launch activity that starts an interstitial request with a SplashLoadListener and
 * posts one delayed Runnable on its Handler. When the ad has loaded, the Runnable shows it and
 * starts no activity here.
 */
package global.myphotomusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import unnamed.SplashLoadListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launch screen requests an interstitial and after 4 seconds either shows it or opens
 * MainActivity.
 */
public class Splashscreen extends Activity {

    public InterstitialAd interstitialAd;
    /**
     * Created on the main thread, so the delayed Runnable runs on the UI thread, where starting
     * activities and showing the ad are allowed.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
        interstitialAd.setAdListener(new SplashLoadListener(Splashscreen.this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The 4000 ms wait gives the ad request time to finish; if it is still loading then, the
        // app goes on without it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } else if (!isFinishing()) {
                    Intent i = new Intent(Splashscreen.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 4000);
    }

    // Closing the splash before the 4 s are up cancels the wait, so nothing opens after it.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
