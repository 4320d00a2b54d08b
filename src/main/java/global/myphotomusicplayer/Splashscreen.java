package global.myphotomusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import unnamed.SplashLoadListener;
import unnamed.qy;
import unnamed.vy;

/**
 * The launch screen requests an interstitial and after 4 seconds either calls f() or opens
 * MainActivity.
 */
public class Splashscreen extends Activity {

    public vy interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new vy(this);
        interstitialAd.d(getString(R.string.Admob_interstitial));
        interstitialAd.c(new SplashLoadListener(Splashscreen.this));
        qy.a adBuilder = new qy.a();


        interstitialAd.b(new qy(adBuilder));

        // Waits a fixed 4000 ms. MainActivity is started here only in the else branch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.a()) {
                    if (interstitialAd != null && interstitialAd.a()) {
                        interstitialAd.f();
                    }
                } else {
                    Intent i = new Intent(Splashscreen.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 4000);
    }
}
