/*
 * Shows a grid of linked apps, a banner and interstitial ad, a rating dialog and an exit dialog.
 * The app list is a JSON array fetched from the server and cached in preferences. onCreate wires
 * AppPreferences and the views, then calls checkSplashTime. That method reuses the cached list if
 * it was fetched under six hours ago; otherwise, when online, fetchSplashJson runs the request on
 * a worker thread. A successful response goes to SplashResponseHandler, which stores the JSON and
 * the fetch time and reruns checkSplashTime on the UI thread, so loadAppList loads the fresh list
 * into three parallel static lists.
 */
package global.myphotomusicplayer;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import unnamed.AppListAdapter;
import unnamed.AppPreferences;
import unnamed.AppState;
import unnamed.InterstitialLoadListener;
import unnamed.StreamReader;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import androidx.core.app.ActivityCompat;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared AppPreferences instance, assigned in onCreate before checkSplashTime reads the cached
     * list and fetch time through it.
     */
    public AppPreferences prefsHelper;
    public GridView appGrid;
    public ImageView startButton;


    /**
     * Milliseconds between now and the stored fetch time, set by checkSplashTime.
     */
    public long timeDifference = 0;

    /**
     * Whole hours since the last fetch, truncated toward zero; 0 when the stored time is missing
     * or cannot be parsed.
     */
    public int hoursSinceSplash;
    /**
     * Static, so these outlive the activity and every instance shares them; loadAppList fills all
     * three in the same order, so index i in each describes one app, which the grid click listener
     * relies on when it reads appUrls by position.
     */
    public static ArrayList<String> appUrls = new ArrayList<>();
    public static ArrayList<String> imageUrls = new ArrayList<>();
    public static ArrayList<String> appNames= new ArrayList<String>();

    public InterstitialAd interstitialAd;
    /**
     * Set once a fetch succeeds; loadAppList checks it so an empty or missing cached list does not
     * start a second fetch in this instance, which would otherwise loop through onResponse and
     * checkSplashTime.
     */
    public boolean splashFetched = false;


    /**
     * True when the active network is connected or connecting, false when there is no active
     * network; decides between fetching and cache, and whether banners are shown.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }



    /**
     * Chooses cache or network from the age of the last fetch; both times pass through the same
     * format, so they compare at second precision. Example: fetched at 10:00:00 and now 17:30:00
     * gives 27,000,000 ms, or 7 hours, so a fetch starts if online; 5 h 59 m truncates to 5 and
     * keeps the cache.
     */
    public final void checkSplashTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = dateFormat.format(cal.getTime());

        String fetchedAt = prefsHelper.getValue("time_of_get_app_splash");

        // A missing or malformed stored time makes parse throw, which sets the age to 0 and takes
        // the cache path; loadAppList then fetches anyway if no list is cached.
        try {

            Date nowDate = dateFormat.parse(now);
            Date fetchedDate = dateFormat.parse(fetchedAt);

            //in milliseconds
            timeDifference = nowDate.getTime() - fetchedDate.getTime();

            hoursSinceSplash = (int) (timeDifference / (1000 * 60 * 60));

        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceSplash = 0;
        }

        // A negative age, as when the device clock is set back before the stored time, falls to
        // the else branch like a stale cache.
        if (hoursSinceSplash >= 0 &&
                hoursSinceSplash < 6) {
            loadAppList();

        } else {
            if (isNetworkAvailable()) {
                fetchSplashJson();

            } else {
                // Offline with a stale cache, the old list is still shown.
                loadAppList();
            }
        }
    }

    /**
     * Runs the GET on a new thread, since network calls are not allowed on the main thread. Only
     * HTTP 200 reaches the handler; other codes and exceptions leave the cache and splashFetched
     * unchanged, so a later checkSplashTime call tries again.
     */
    public final void fetchSplashJson() {
        new Thread(new Runnable() {
            public void run() {
                SplashResponseHandler responseHandler = new SplashResponseHandler();
                HttpURLConnection conn = null;

                try {
                    URL url = new URL(AppState.serverUrl + "/api/search.php?"+""+ "app_id=34&category=splash");
                    Log.i("CallAPI", "callGet: " + "app_id=34&category=splash");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String response = StreamReader.readAll(conn.getInputStream());
                        conn.disconnect();
                        // Runs on this worker thread; the handler reloads the list on the UI thread.
                        responseHandler.onResponse(responseCode, response);
                    } else {
                        StreamReader.readAll(conn.getErrorStream());
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StreamReader.readAll(conn.getErrorStream());
                }
            }
        }).start();

    }

    /**
     * Called from onCreate and also, on the UI thread, from the response handler.
     */
    public final void loadAppList() {
        // App list stored by the last server fetch
        String splashJson = prefsHelper.getValue("splash1_json");
        // An empty or missing cache starts a fetch unless one already succeeded; the grid keeps
        // its current adapter until the handler reloads.
        if (!TextUtils.isEmpty(splashJson)) {
            // Parse the app list
            try {
                // The cache must be a JSON array of objects, each with app_name, url and app_img
                // strings; a JSONException from the array or from any entry is caught below, and
                // no adapter is set on that call.
                JSONArray jArray = new JSONArray(splashJson);
                if (jArray.length() != 0) {
                    // The lists are cleared only after a non-empty array is parsed, so an empty
                    // array keeps the previous entries.
                    imageUrls.clear();
                    appNames.clear();
                    appUrls.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        String name = jObject.getString("app_name");
                        String url = jObject.getString("url");
                        String imageUrl= jObject.getString("app_img");

                        System.out.println("app_name -"+name);
                        System.out.println("url -"+url);
                        System.out.println("app_img -"+imageUrl);
                        imageUrls.add(imageUrl);
                        appNames.add(name);
                        appUrls.add(url);
                    }
                    // Final so the runnable can capture it; both callers are on the UI thread,
                    // where runOnUiThread runs the runnable at once.
                    final AppListAdapter adapter = new AppListAdapter(MainActivity.this, appUrls,imageUrls,appNames);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appGrid.setAdapter(adapter);
                        }
                    });

                } else {
                    // Fetch from server
                    if (!splashFetched) {
                        fetchSplashJson();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Fetch from server
            if (!splashFetched) {
                fetchSplashJson();
            }
        }


        // Set on every call, replacing the previous listener; a tap opens that app's url with
        // ACTION_VIEW, and a device with no handler gets a toast instead of a crash.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Uri url = Uri.parse(appUrls.get(position));

                Intent i = new Intent(Intent.ACTION_VIEW, url);

                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app can open the link

                    Toast.makeText(MainActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();

                }
            }

        });


    }


    public AdView adView;

    @Override
    public void onBackPressed() {

        // rateus turns true after either star choice, so from then on back goes straight to the
        // exit dialog; the maybe button sets it false, so the rating dialog returns on the next
        // back press.
        if (prefs.getBoolean("rateus", false)){

            showExitDialog();
        }else {

            final Dialog rateDialog = new Dialog(MainActivity.this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.rating_cusyom_dialog);
            // Not cancelable, so the dialog closes only through its buttons.
            rateDialog.setCancelable(false);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button lowStarsButton = (Button) rateDialog.findViewById(R.id.star123);
            final Button highStarsButton = (Button) rateDialog.findViewById(R.id.star45);
            final Button maybeButton = (Button) rateDialog.findViewById(R.id.maybe);
            final Button rateNowButton = (Button) rateDialog.findViewById(R.id.ratenow);
            lowStarsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The low-star choice records the rating and swaps the rating dialog for a
                    // comment dialog; this path does not offer to exit.
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();

                    rateDialog.dismiss();
                    final Dialog commentDialog = new Dialog(MainActivity.this);
                    commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    commentDialog.setContentView(R.layout.comment_diaog);
                    commentDialog.setCancelable(false);
                    commentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final Button noButton = (Button) commentDialog.findViewById(R.id.btn_no);
                    final Button yesButton = (Button) commentDialog.findViewById(R.id.btn_yes);


                    noButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            commentDialog.dismiss();
                        }
                    });

                    yesButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Toast.makeText(MainActivity.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();
                            commentDialog.dismiss();

                        }
                    });
                    commentDialog.show();
                    Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();
                }
            });

            highStarsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();

                    rateDialog.dismiss();

                    // Opens this app's store page through the market scheme, taking the package
                    // name from currentActivity, which onCreate sets.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + currentActivity.getPackageName()));
                    startActivity(intent);
                }
            });
            maybeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Records not-rated, so the rating dialog appears on the next back press, and
                    // then offers the exit dialog.
                    prefsEditor.putBoolean("rateus", false);
                    prefsEditor.commit();
                    prefsEditor.apply();

                    rateDialog.dismiss();
                    showExitDialog();
                }
            });

            rateNowButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            rateDialog.show();
        }
    }

    /**
     * A separate preferences file, named rate, that holds only the rateus flag; it is opened in
     * onCreate after checkSplashTime.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static AppCompatActivity currentActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runtime permissions exist from API 23; if any of the four is missing, all four are
        // requested together under request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CAMERA,
                        }, 10);
            }
        }

        currentActivity = this;
        // Loaded now so the ad may be ready by the time the start button is tapped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
        interstitialAd.setAdListener(new InterstitialLoadListener(MainActivity.this));
        interstitialAd.loadAd(new AdRequest.Builder().build());


        adView = (AdView) findViewById(R.id.adView);
        // The banner loads only when online; otherwise it is removed from the layout.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        // These statics must be set before checkSplashTime, because SplashResponseHandler writes
        // through AppPreferences.context and appName; the instance is created only if none exists
        // yet.
        AppPreferences.context = this;
        AppPreferences.appName = getString(R.string.app_name);

        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences();
        }

        prefsHelper = AppPreferences.instance;


        appGrid = (GridView) findViewById(R.id.splash_app);
        startButton = (ImageView) findViewById(R.id.start_btn);



        // Start opens MSHomeActivity, shows the interstitial over it if loaded, and finishes this
        // activity, so back from the home screen does not return here.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MSHomeActivity.class);
                startActivity(intent);
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                MainActivity.this.finish();
            }
        });


        // Must come after appGrid and prefsHelper are assigned, since loadAppList uses both.
        checkSplashTime();
        prefs = getSharedPreferences("rate", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        MainActivity.currentActivity = this;


    }

    public Dialog exitDialog;

    /**
     * Builds a new exit dialog on each call, with its own banner; INVISIBLE rather than GONE keeps
     * the banner's space when offline.
     */
    public void showExitDialog() {
        exitDialog = new Dialog(MainActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AdView adView = (AdView) exitDialog.findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }

        final Button noBtn = (Button) exitDialog.findViewById(R.id.btn_no);
        final Button yesBtn = (Button) exitDialog.findViewById(R.id.btn_yes);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes closes every activity in this task and then ends the process.
                MainActivity.this.finishAffinity();
                System.exit(0);
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }


    // Stores the fetched app list and its fetch time, then reloads the list
    private class SplashResponseHandler {

        /**
         * Runs on the fetch thread. It marks the fetch done first, so the reload cannot start
         * another fetch. It then commits the raw body and the current time, in the format
         * checkSplashTime parses, under the keys the cache code reads. The fresh time makes the
         * reload see an age of 0 hours and take the cache path.
         */
        public void onResponse(int responseCode, String response) {

            splashFetched = true;

            System.out.println("Response-"+response);
            System.out.println("Code-"+responseCode);

            SharedPreferences.Editor jsonEditor = AppPreferences.context
                    .getSharedPreferences(AppPreferences.appName, Context.MODE_PRIVATE).edit();
            jsonEditor.putString("splash1_json", response);
            jsonEditor.commit();

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String date = dateFormat.format(cal.getTime());
            SharedPreferences.Editor timeEditor = AppPreferences.context
                    .getSharedPreferences(AppPreferences.appName, Context.MODE_PRIVATE).edit();
            timeEditor.putString("time_of_get_app_splash", date);
            timeEditor.commit();

            // Runs on the UI thread, where the grid reads the lists that loadAppList refills.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkSplashTime();
                }
            });

        }

    }


}
