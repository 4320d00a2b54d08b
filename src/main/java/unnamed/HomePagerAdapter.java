/*
 * Builds the five home pages and passes them, with their tab titles, to TabPagerAdapter.
 * createPages pairs each page with TITLES by index, so the page array and TITLES must keep the
 * same length and order.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import global.myphotomusicplayer.photomusicplayersec.MainPListFragment;

import java.util.ArrayList;

/**
 * The five home pages in tab order: 0 all songs, 1 artists, 2 albums, 3 folders, 4 playlists.
 * Every page gets a "title" argument, which the pages read in onCreate.
 */
public class HomePagerAdapter extends TabPagerAdapter {
    public static final String[] TITLES = {"All", "Artist", "Album", "Folder", "Playlist"};

    public HomePagerAdapter(FragmentManager fm) {
        // createPages is static, so it can run as the super argument, and each adapter gets its
        // own new fragments.
        super(fm, createPages(), TITLES);
    }

    public static ArrayList<Fragment> createPages() {
        // The order here fixes each tab's position: index i gets TITLES[i] both as its label and
        // as its "title" argument.
        Fragment[] pages = {new AllFragment(), new ArtistFragment(), new AlbumFragment(), new FolderFragment(), new MainPListFragment()};
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", TITLES[i]);
            pages[i].setArguments(bundle);
            list.add(pages[i]);
        }
        return list;
    }
}
