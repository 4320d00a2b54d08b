package global.myphotomusicplayer.adapter;

import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.PListAddSongFragment;

import unnamed.PLisyAddSongAdapter;

public class PLisyAddSongAdapter$1 implements View.OnClickListener {

    public final int position;

    public PLisyAddSongAdapter$1(PLisyAddSongAdapter pLisyAddSongAdapter, int i) {
        this.position = i;
    }

    /**
     * Only "1" switches to "0". Any other value, including "0", becomes "1". A null entry at this
     * position throws NullPointerException.
     */
    public void onClick(View v) {
        if (PListAddSongFragment.addedFlags.get(this.position).equals("1")) {
            PListAddSongFragment.addedFlags.set(this.position, "0");
        } else {
            PListAddSongFragment.addedFlags.set(this.position, "1");
        }
        // The shared adapter is notified, then the list is invalidated, so the row's new state is
        // drawn.
        PListAddSongFragment.adapter.notifyDataSetChanged();
        PListAddSongFragment.recyclerView.invalidate();
    }
}
