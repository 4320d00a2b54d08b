/*
 * Lets the user mark device music files for the playlist whose id is AppState.categoryId and saves
 * the choice when the add button is pressed. onCreateView loads the playlist's current song names,
 * then walks every MediaStore music entry. For each entry it fills four parallel static lists:
 * names, paths, media ids, and a "1"/"0" flag for whether the name is already in the playlist.
 * SongAdapter receives those lists. The button listener reads the lists when tapped, inserts newly
 * flagged songs into playlist_songs, deletes unflagged ones that are present, and then returns to
 * the sub-playlist view.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.PlaylistDbHelper;
import unnamed.SongAdapter;

public class PListAddSongFragment extends Fragment {
    public Button addSongButton;
    public static PlaylistDbHelper dbHelper;
    public static ArrayList<String> playlistSongNames;
    public static ArrayList<String> songPaths;
    public static ArrayList<String> songMediaIds;
    public static RecyclerView recyclerView;
    public static ArrayList<String> addedFlags;
    public static SongAdapter adapter;
    public static ArrayList<String> songNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mView = inflater
                .inflate(R.layout.fragment_plist_add_song, container, false);

        addSongButton = (Button) mView.findViewById(R.id.btn_add_song);
        songMediaIds = new ArrayList<String>();
        dbHelper = new PlaylistDbHelper(getActivity());
        // get all songs from playlist with cat_id
        playlistSongNames = new ArrayList<String>();

        // Only column 1 of each row is kept. Membership is decided by file display name
        // throughout, not by path or media id, so two files with the same display name share one
        // state.
        Cursor cursor = dbHelper.getPlaylistSongs(AppState.categoryId);

        while (cursor.moveToNext()) {
            playlistSongNames.add(cursor.getString(1));
        }
        cursor.close();

        addedFlags = new ArrayList<String>();
        songPaths = new ArrayList<String>();
        songNames = new ArrayList<String>();
        addSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index i addresses the same song in addedFlags, songNames, songPaths and
                // songMediaIds, so the four lists must stay equal in length and order. Example:
                // the playlist holds a.mp3 and the device has a.mp3 and b.mp3, so the flags start
                // as 1,0. If b's flag becomes 1, a is skipped as already present and b is
                // inserted.
                for (int i = 0; i < addedFlags.size(); i++) {
                    if (addedFlags.get(i).equals("1")) {
                        boolean isExist = false;
                        for (int j = 0; j < playlistSongNames.size(); j++) {
                            if (playlistSongNames.get(j).equals(songNames.get(i))) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            // save to db
                            String name = songNames.get(i);
                            String path = songPaths.get(i);
                            String musicId = songMediaIds.get(i);
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("pls_name", name);
                            values.put("pls_path", path);
                            values.put("pls_music_id", musicId);
                            values.put("cat_id", AppState.categoryId);
                            db.insert("playlist_songs", null, values);
                        }

                    } else {
                        // delete from db
                        for (int j = 0; j < playlistSongNames.size(); j++) {
                            // Any flag other than "1" means remove. The first matching name calls
                            // deleteSong with this entry's path; a song not in the playlist is
                            // left alone.
                            if (playlistSongNames.get(j).equals(songNames.get(i))) {
                                dbHelper.deleteSong(songPaths.get(i));
                                break;
                            }
                        }

                    }
                }
                // Sets AppState.listLevel to 1 before switching back through MainPListFragment's
                // static method, which needs that fragment's views to already exist.
                AppState.listLevel = 1;
                MainPListFragment.showSubPListFragment();
            }
        });

        // Cursor column order is fixed by this array: index 0 is _ID, 2 is DISPLAY_NAME and 3 is
        // DATA, which are the indices read below.
        String[] songProjection = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,};
        String songSelection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        Cursor songCursor = getActivity().managedQuery(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songProjection,
                songSelection, null, null);
        while (songCursor.moveToNext()) {
            boolean foundInPlayList = false;
            // check in playlist
            songNames.add(songCursor.getString(2));
            songPaths.add(songCursor.getString(3));
            songMediaIds.add(songCursor.getString(0));
            // One flag is appended per song: "1" on the first name match in the playlist,
            // otherwise "0" after the loop.
            for (int i = 0; i < playlistSongNames.size(); i++) {
                if (playlistSongNames.get(i).equals(songCursor.getString(2))) {
                    addedFlags.add("1");
                    foundInPlayList = true;
                    break;
                }
            }
            if (!foundInPlayList) {
                addedFlags.add("0");
            }

        }
        adapter = new SongAdapter(getActivity(), songNames, addedFlags, songMediaIds);
        recyclerView = mView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView
                .getContext()));
        recyclerView.setAdapter(adapter);
        return mView;
    }

}
