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
import unnamed.BackStackRecord;
import unnamed.FragmentManagerImpl;
import unnamed.FragmentTransaction;
import unnamed.SongDatabase;
import unnamed.SubPListAdapter;

/**
 * Shows the songs of AppState.currentPlaylist and lets the user add more.
 */
public class SubPListFragment extends Fragment {
    public static RecyclerView playlistRecycler;
    public static View rootView;
    public Button addSongButton;
    public ArrayList<String> songArtists;
    public SongDatabase songDatabase;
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
        this.songDatabase = new SongDatabase(f());
        this.songTitles.clear();
        this.songIds.clear();
        this.songPaths.clear();
        // Columns read: 0 id, 1 title, 2 artist, 3 file URI. The four lists stay index-aligned
        // because each row goes into all of them or none. An empty playlist gives empty lists.
        Cursor cursor = this.songDatabase.getPlaylistSongs(AppState.currentPlaylist);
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
        playlistRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        playlistRecycler.setLayoutManager(new LinearLayoutManager(playlistRecycler.getContext()));
        playlistRecycler.setAdapter(new SubPListAdapter(f(), this.songTitles, this.songIds, this.songPaths, this.songArtists));
        // Swaps the playlist views for the add-song screen and sets navState 2, so back in
        // SlidingRootNav returns to this song list at navState 1. Requires MSHomeActivity.instance
        // to be set.
        this.addSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainPListFragment.subFragmentContainer.setVisibility(View.GONE);
                MainPListFragment.secondaryContainer.setVisibility(View.VISIBLE);
                MainPListFragment.playlistRecyclerView.setVisibility(View.GONE);
                PListAddSongFragment addSongFragment = new PListAddSongFragment();
                FragmentTransaction transaction = new BackStackRecord((FragmentManagerImpl) MSHomeActivity.instance.getSupportFragmentManager());
                transaction.g(addSongFragment);
                transaction.h(R.id.frame_fragement5, addSongFragment);
                transaction.c(null);
                transaction.d();
                AppState.navState = 2;
            }
        });
        return rootView;
    }
}
