package global.myphotomusicplayer.adapter;

import android.net.Uri;
import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.io.File;

import unnamed.AppState;
import global.myphotomusicplayer.adapter.SubPListAdapter;
import unnamed.ToastUtil;

/**
 * Row click listener. The position is fixed when the listener is built, so it indexes the
 * adapter's parallel song lists at that row.
 */
public class SubPListAdapter$1 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;

    public SubPListAdapter$1(SubPListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Playback starts only if the file behind the stored URI still exists. Otherwise a toast
        // is shown and nothing plays.
        if (new File(Uri.parse(this.adapter.songPaths.get(this.position)).getPath()).exists()) {
            AppState.playState = 1;
            SubPListAdapter adapter = this.adapter;
            PlayScreenFragment.setupPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds, this.position);
            return;
        }
        ToastUtil.error(this.adapter.context, "This file is not exist", 0).show();
    }
}
