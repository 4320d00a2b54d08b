package global.myphotomusicplayer.adapter;

import android.view.View;
import android.widget.PopupWindow;

import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import global.myphotomusicplayer.adapter.SubPListAdapter;
import unnamed.AppState;

/**
 * Play menu item. It starts playback from this row with the adapter's lists, without the file
 * existence check the row click makes, then closes the popup.
 */
public class SubPListAdapter$3 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;
    public final PopupWindow popup;

    public SubPListAdapter$3(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = i;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        AppState.playState = 1;
        SubPListAdapter adapter = this.adapter;
        PlayScreenFragment.setupPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds, this.position);
        this.popup.dismiss();
    }
}
