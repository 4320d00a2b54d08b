package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;

import unnamed.MainPListAdapter;
import unnamed.ToastUtil;

public class MainPListAdapter$3 implements View.OnClickListener {

    public final MainPListAdapter adapter;

    public final int position;

    public final Dialog dialog;

    public MainPListAdapter$3(MainPListAdapter mainPListAdapter, int i, Dialog dialog) {
        this.adapter = mainPListAdapter;
        this.position = i;
        this.dialog = dialog;
    }

    public void onClick(View d) {
        // Rows in playlist_songs that match cat_id are deleted before the playlist row itself.
        int parseInt = Integer.parseInt(this.adapter.playlistIds.get(this.position));
        this.adapter.dbHelper.getWritableDatabase().delete("playlist_songs", "cat_id='" + parseInt + "'", null);
        this.adapter.dbHelper.getWritableDatabase().delete("playlist", "playlist_id='" + parseInt + "'", null);
        // Both lists lose the same index so items and playlistIds stay aligned. Every later row
        // shifts down by one.
        this.adapter.items.remove(this.position);
        this.adapter.playlistIds.remove(this.position);
        this.adapter.notifyDataSetChanged();
        ToastUtil.makeText(this.adapter.context, "Deleted", 0).show();
        this.dialog.dismiss();
    }
}
