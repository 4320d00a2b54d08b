package global.myphotomusicplayer.adapter;

import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.MainPListFragment;

import unnamed.AppState;
import unnamed.MainPListAdapter;

public class MainPListAdapter$2 implements View.OnClickListener {

    public final MainPListAdapter adapter;
    public final int position;

    public MainPListAdapter$2(MainPListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    /**
     * Playlist ids are stored as strings. A non-numeric id makes parseInt throw
     * NumberFormatException before the sub-list opens.
     */
    public void onClick(View v) {
        AppState.listLevel = 1;
        AppState.currentListType = "PList";
        AppState.categoryId = Integer.parseInt(this.adapter.playlistIds.get(this.position));
        MainPListFragment.showSubPListFragment();
    }
}
