package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.AllMusicAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The songs of the artist picked in the Artist tab (AppState.selectedArtist), shown as a list or a
 * grid per "grid_list". AlbumSongFragment and FolderSongFragment change only the filter and the
 * list kind; AllFragment shows every song.
 */
public class SongListFragment extends Fragment {
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<String> ids = new ArrayList<>();
    public AllMusicAdapter adapter;

    /** The list kind stored in AppState.currentListType when a song is tapped. */
    public String listType() {
        return "artist";
    }

    public String selection() {
        return MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ARTIST + " = ?";
    }

    public String[] selectionArgs() {
        return new String[]{AppState.selectedArtist == null ? "" : AppState.selectedArtist};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list, container, false);
        showSongs(view);
        return view;
    }

    /**
     * Reads the matching songs (file name, file path, audio id) and shows them in the view's
     * ListView recyclerview or GridView grid_all.
     */
    public void showSongs(View view) {
        titles.clear();
        paths.clear();
        ids.clear();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID},
                selection(), selectionArgs(), null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                String name = cursor.getString(0);
                titles.add(name != null ? name : new File(path).getName());
                paths.add(path);
                ids.add(cursor.getString(2));
            }
            cursor.close();
        }
        adapter = new AllMusicAdapter(getActivity(), titles, paths, ids, listType());
        ListView listView = view.findViewById(R.id.recyclerview);
        GridView gridView = view.findViewById(R.id.grid_all);
        listView.setAdapter(adapter);
        gridView.setAdapter(adapter);
        boolean grid = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("grid_list", false);
        listView.setVisibility(grid ? View.GONE : View.VISIBLE);
        gridView.setVisibility(grid ? View.VISIBLE : View.GONE);
    }
}
