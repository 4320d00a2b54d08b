/*
 * Loads each audio entry the media store marks as music into three parallel lists and shows them
 * through JoinAdapter, whose row taps add songs to the join selection.
 */
package global.myphotomusicplayer.music_cutter;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.AppState;

public class JoinListActivity extends AppCompatActivity {

    public ImageView backView;
    public ArrayList<String> ids;
    public ArrayList<String> paths;
    public ArrayList<String> titles;
    public ListView songList;


    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_list);

        titles = new ArrayList<>();
        paths = new ArrayList<>();
        ids = new ArrayList<>();

        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JoinListActivity.this.onBackPressed();
            }
        });

        // The picker lists in AppState are emptied each time this screen is created.
        AppState.pickerTitles.clear();
        AppState.pickerPaths.clear();
        // The column order fixes the indexes read below: 0 is _id, 2 is _data and 3 is
        // _display_name. managedQuery leaves closing the cursor to the activity's lifecycle.
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "title", "_data", "_display_name"}, "is_music != 0", null, null);
        ArrayList<String> arrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Display name, file path and id are added in the same pass, so each song sits at the
            // same index in all three lists.
            titles.add(cursor.getString(3));
            paths.add(cursor.getString(2));
            ids.add(cursor.getString(0));
        }
        songList = (ListView) findViewById(R.id.recyclerview);
        JoinAdapter joinAdapter = new JoinAdapter(getApplicationContext(), titles, paths, ids, "dsaf");
        songList.setAdapter(joinAdapter);

    }


}
