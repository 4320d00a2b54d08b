/*
 * Lists the images saved in the app's gallery folder on external storage, in reverse name order.
 * onCreate reads the folder, appends each file path to both its own paths list and the shared
 * QuoteStore.paths, and sorts both the same way so their indexes match before handing its own list
 * to MyWorkCustomGrid. When nothing was found the grid is hidden and a refresh panel shows
 * instead. Both that panel's button and the add button open HdBackgroundsActivity.
 */
package global.myphotomusicplayer.Status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppState;
import unnamed.QuoteStore;

public class MyWork extends AppCompatActivity {
    public GridView grid;
    public ImageView backView;
    public Button addButton, refreshButton;
    public LinearLayout refreshLayout;
    public SharedPreferences prefs;
    /**
     * After onCreate this holds the same paths as QuoteStore.paths in the same order; this list is
     * the one fed to the adapter.
     */
    public ArrayList<String> paths = new ArrayList<String>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        // Cleared first so the emptiness check at the end counts only files found in this run.
        QuoteStore.paths.clear();
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        ImageView homeView = (ImageView) findViewById(R.id.iv_home);

        // Same home image rules as HdBackgroundsActivity, except that with no saved path or id the
        // default is iv_default_bg.
        if (!prefs.getString("home_uri", "").isEmpty()) {
            File file = new File(prefs.getString("home_uri", ""));
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                homeView.setImageURI(null);
                homeView.setImageURI(uri);
            } else {
                homeView.setBackgroundResource(R.mipmap.iv_default_bg);
            }
        } else if (prefs.getInt("home_image_id", 0) != 0) {
            homeView.setBackgroundResource(prefs.getInt("home_image_id", 0));

        } else {
            homeView.setBackgroundResource(R.mipmap.iv_default_bg);

        }
        backView = (ImageView) findViewById(R.id.iv_back);
        addButton = (Button) findViewById(R.id.btn_add);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        refreshLayout = (LinearLayout) findViewById(R.id.ll_refresh_layout);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        grid = (GridView) findViewById(R.id.grid);

        try {
            String root = Environment.getExternalStorageDirectory().toString();
            String folder = AppState.appFolderName;
            String subfolder = AppState.galleryFolderName;
            File myDir = new File(root + "/" + folder + "/" + subfolder);
            // Asks the media scanner to scan the folder path before its files are listed.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(myDir.toString())));
            // listFiles returns null when the folder does not exist or cannot be read; .length
            // then throws the NullPointerException caught below, and nothing is added to either
            // list. length holds the last index, so the loop with <= visits every file, e.g. 3
            // files give length 2 and indexes 0 to 2.
            int length = myDir.listFiles().length - 1;
            for (int i = 0; i <= length; i++) {
                paths.add(myDir.listFiles()[i].toString());
                QuoteStore.paths.add(myDir.listFiles()[i].toString());
            }
            // Both lists get the same descending string sort, e.g. paths ending b.jpg, c.jpg,
            // a.jpg become c, b, a, so a position tapped in the grid names the same path in
            // QuoteStore.paths.
            Collections.sort(paths, Collections.<String>reverseOrder());
            Collections.sort(QuoteStore.paths, Collections.<String>reverseOrder());

            MyWorkCustomGrid adapter = new MyWorkCustomGrid(MyWork.this, paths);
            grid.setAdapter(adapter);
        } catch (NullPointerException npe) {
            // missing folder: the refresh layout is shown below
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addIntent = new Intent(getApplicationContext(), HdBackgroundsActivity.class);
                addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(addIntent);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent refreshIntent = new Intent(getApplicationContext(), HdBackgroundsActivity.class);
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(refreshIntent);
            }
        });

        // The size is zero when the folder is missing, unreadable or empty; in that case the
        // refresh panel replaces the grid.
        if (QuoteStore.paths.size() == 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
        }
    }
}
