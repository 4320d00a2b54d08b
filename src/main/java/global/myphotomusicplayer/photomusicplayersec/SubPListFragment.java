/*
 * Lists the songs of the playlist whose id is in AppState.categoryId and offers a button that
 * switches to an add-song screen. onCreateView reads the playlist rows from PlaylistDbHelper,
 * keeps only songs whose file still exists, and passes four index-aligned lists of ids, titles,
 * paths and artists to SubPListAdapter. The button hides MainPListFragment's containers, commits a
 * PListAddSongFragment and sets AppState.listLevel to 2.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PlaylistDbHelper;
import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Shows the songs of AppState.categoryId and lets the user add more.
 */
public class SubPListFragment extends Fragment {
    /**
     * Static, so these hold the views of the most recently created instance.
     */
    public static RecyclerView playlistRecycler;
    public static View rootView;
    public Button addSongButton;
    /**
     * The four song lists are index-aligned: entry i of each one describes the same song.
     */
    public ArrayList<String> songArtists;
    public PlaylistDbHelper songDatabase;
    public ArrayList<String> songIds;
    public ArrayList<String> songPaths;
    public ArrayList<String> songTitles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_plist, container, false);
        this.addSongButton = rootView.findViewById(R.id.btn_add_song);
        this.songTitles = new ArrayList<>();
        this.songIds = new ArrayList<>();
        this.songPaths = new ArrayList<>();
        this.songArtists = new ArrayList<>();
        this.songDatabase = new PlaylistDbHelper(getActivity());
        this.songTitles.clear();
        this.songIds.clear();
        this.songPaths.clear();
        // Columns are read by position: 0 id, 1 title, 2 artist, 3 the stored URI string.
        Cursor cursor = this.songDatabase.getPlaylistSongs(AppState.categoryId);
        // Each stored string is parsed as a URI and only its path part is checked on disk; a kept
        // row adds to all four lists at once, so they stay aligned.
        while (cursor.moveToNext()) {
            // Songs whose file no longer exists are skipped
            if (!new File(Uri.parse(cursor.getString(3)).getPath()).exists()) {
                continue;
            } else {
                this.songIds.add(cursor.getString(0));
                this.songTitles.add(cursor.getString(1));
                this.songPaths.add(cursor.getString(3));
                this.songArtists.add(cursor.getString(2));
            }
        }
        // The cursor is closed once every row has been read, before the list is built.
        cursor.close();
        playlistRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        playlistRecycler.setLayoutManager(new LinearLayoutManager(playlistRecycler.getContext()));
        playlistRecycler.setAdapter(new SubPListAdapter(getActivity(), this.songTitles, this.songIds, this.songPaths, this.songArtists));
        // Swaps the playlist views for the add-song screen and sets listLevel 2, so back in
        // MSHomeActivity returns to this song list at listLevel 1. Requires MSHomeActivity.instance
        // to be set.
        this.addSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainPListFragment.subFragmentContainer.setVisibility(View.GONE);
                MainPListFragment.secondaryContainer.setVisibility(View.VISIBLE);
                MainPListFragment.playlistRecyclerView.setVisibility(View.GONE);
                PListAddSongFragment addSongFragment = new PListAddSongFragment();
                FragmentTransaction transaction = MSHomeActivity.instance.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_fragement5, addSongFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                AppState.listLevel = 2;
            }
        });
        return rootView;
    }
}
