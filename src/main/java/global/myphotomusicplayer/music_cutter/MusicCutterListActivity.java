/*
 * Lists the device's music from MediaStore for the cutter. Each row fills this screen's parallel
 * lists for MusicListAdapter and also AppState.filePaths and AppState.cutterTitles, which
 * MusicCutterActivity reads by the tapped row's index.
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

public class MusicCutterListActivity extends AppCompatActivity {
    public ListView songList;
    public ArrayList<String> titles,filePaths,ids;
    public ImageView backButton;




    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_cutter_list);

        titles=new ArrayList<>();
        filePaths=new ArrayList<>();
        ids=new ArrayList<>();

        // Cleared before filling so that AppState indices start at 0 and match the adapter rows.
        AppState.filePaths.clear();
        AppState.cutterTitles.clear();

        backButton=findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
        // Keeps only rows that MediaStore flags as music.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
        new ArrayList<>();

        // Column indices follow the projection order: 0 is _ID, 2 is DATA (the file path) and 3 is
        // DISPLAY_NAME, so titles hold display names rather than TITLE.
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(3));
            filePaths.add(cursor.getString(2));
            // These media ids go to the adapter's albumIds, which builds album-art URIs from them.
            ids.add(cursor.getString(0));
            AppState.filePaths.add(cursor.getString(2)); AppState.cutterTitles.add(cursor.getString(3)); }

        songList = findViewById(R.id.recyclerview);
        MusicListAdapter adapter = new MusicListAdapter(getApplicationContext(), titles,filePaths,ids,"dsaf");
        songList.setAdapter(adapter);
    }
}
