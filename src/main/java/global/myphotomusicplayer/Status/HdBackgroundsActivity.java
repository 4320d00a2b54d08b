/*
 * Shows a grid of background images drawn from the shared QuoteStore.paths list, behind a home
 * image chosen from saved preferences. onCreate first clears that shared list, then binds an
 * ImageStatusAdapter to the same list object, then calls QuoteStore.loadImages and refreshes the
 * adapter, so the order clear, bind, load matters. With no network connection the grid is hidden
 * and a refresh panel shows whose button restarts this activity. The gallery button opens MyWork,
 * and back brings up SlidingRootNav.
 */
package global.myphotomusicplayer.Status;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.SlidingRootNav;

import java.io.File;
import java.util.ArrayList;

import unnamed.QuoteStore;

public class HdBackgroundsActivity extends AppCompatActivity {
    public TextView titleView;
    public GridView grid;
    public SharedPreferences prefs;
    public ImageStatusAdapter adapter;
    /**
     * Both lists are filled in step with QuoteStore.paths in onCreate, one entry each per loaded
     * path, so both end with the same size as that list.
     */
    public ArrayList<String> imagePaths, placeholders;
    public Button galleryButton, refreshButton;
    public LinearLayout refreshLayout;
    public ImageView backView;

    @Override
    public void onBackPressed() {
        // Back does not call super; it starts SlidingRootNav instead, and CLEAR_TOP closes any
        // activities stacked above an existing instance of it in the task.
        Intent intent = new Intent(getApplicationContext(), SlidingRootNav.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_backgrounds);
        imagePaths = new ArrayList<String>();
        placeholders = new ArrayList<String>();

        // Cleared before loadImages and before the adapter is built, so no paths from the previous
        // screen are carried over.
        QuoteStore.paths.clear();
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        ImageView homeView = (ImageView) findViewById(R.id.iv_home);

        // The home image is chosen in this order: a file path saved under home_uri if non-empty,
        // falling back to iv_default_bg when that file no longer exists; then a resource id saved
        // under home_image_id, where 0 means none; then nature5.
        if (!prefs.getString("home_uri", "").isEmpty()) {
            File file = new File(prefs.getString("home_uri", ""));
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                // Clearing the URI first makes the ImageView decode the file again even when it
                // was given the same URI before.
                homeView.setImageURI(null);
                homeView.setImageURI(uri);
            } else {
                homeView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (prefs.getInt("home_image_id", 0) != 0) {
            homeView.setBackgroundResource(prefs.getInt("home_image_id", 0));

        } else {
            homeView.setBackgroundResource(R.mipmap.nature5);

        }
        titleView = (TextView) findViewById(R.id.tv_title);
        galleryButton = (Button) findViewById(R.id.btn_gallery);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        grid = (GridView) findViewById(R.id.grid);
        refreshLayout = (LinearLayout) findViewById(R.id.ll_refresh_layout);
        refreshButton = (Button) findViewById(R.id.btn_refresh);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        // Only the starting visibility is decided here; it is not updated if connectivity changes
        // while the screen is open.
        if (isConnected) {
            refreshLayout.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);
        }

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh relaunches this same activity, so onCreate runs again and repeats the
                // connectivity check and the image load.
                Intent refreshIntent = new Intent(getApplicationContext(), HdBackgroundsActivity.class);
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(refreshIntent);
            }
        });


        QuoteStore.title = "HD Backgrounds";
        // The adapter holds the QuoteStore.paths list object itself, not a copy. The grid shows
        // whatever that list contains after loadImages.
        adapter = new ImageStatusAdapter(getApplicationContext(), QuoteStore.paths);
        grid.setAdapter(adapter);
        QuoteStore.loadImages();

        // For each loaded path one placeholder entry and a copy of the path are appended, e.g.
        // three paths leave both lists with three entries, and the adapter is notified on every
        // pass.
        for (int i = 0; i < QuoteStore.paths.size(); i++) {
            placeholders.add("robin");
            imagePaths.add(QuoteStore.paths.get(i));
            adapter.notifyDataSetChanged();
            grid.invalidate();

        }


        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery button opens MyWork, the screen for saved images.
                Intent intent = new Intent(getApplicationContext(), MyWork.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }
}
