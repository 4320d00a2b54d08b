package global.myphotomusicplayer.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Listener on a row's menu button. Each click builds a new options popup and wires every item to
 * its own listener.
 */
public class SubPListAdapter$2 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;

    public SubPListAdapter$2(SubPListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    // Shows the song's options menu below the clicked view
    @Override
    public void onClick(View v) {
        SubPListAdapter adapter = this.adapter;
        int position = this.position;
        PopupWindow popup = new PopupWindow(MSHomeActivity.instance);
        // A background, together with setOutsideTouchable below, lets a touch outside the popup
        // close it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = MSHomeActivity.instance.getLayoutInflater();
        View allLayout = inflater.inflate(R.layout.dialog_more_setting, null);
        popup.setContentView(allLayout);
        LinearLayout lay_play = (LinearLayout) allLayout.findViewById(R.id.ll_play);
        LinearLayout lay_rename = (LinearLayout) allLayout.findViewById(R.id.ll_rename);
        LinearLayout lay_delete = (LinearLayout) allLayout.findViewById(R.id.ll_delete);
        LinearLayout lay_share = (LinearLayout) allLayout.findViewById(R.id.ll_share);
        LinearLayout lay_playlist = (LinearLayout) allLayout.findViewById(R.id.ll_playlist);
        LinearLayout lay_artist = (LinearLayout) allLayout.findViewById(R.id.ll_artist);
        LinearLayout lay_album = (LinearLayout) allLayout.findViewById(R.id.ll_album);
        LinearLayout lay_folder = (LinearLayout) allLayout.findViewById(R.id.ll_folder);
        // Only play, rename, delete and share need the row position. Delete is given no popup, so
        // the popup stays open while its confirm dialog shows.
        lay_play.setOnClickListener(new SubPListAdapter$3(adapter, position, popup));
        lay_rename.setOnClickListener(new SubPListAdapter$4(adapter, position, popup));
        lay_delete.setOnClickListener(new SubPListAdapter$5(adapter, position));
        lay_share.setOnClickListener(new SubPListAdapter$6(adapter, position, popup));
        lay_playlist.setOnClickListener(new SubPListAdapter$7(adapter, popup));
        lay_artist.setOnClickListener(new SubPListAdapter$8(adapter, popup));
        lay_album.setOnClickListener(new SubPListAdapter$9(adapter, popup));
        lay_folder.setOnClickListener(new SubPListAdapter$10(adapter, popup));
        popup.setFocusable(true);
        // -2 is WRAP_CONTENT for both width and height.
        popup.setWindowLayoutMode(-2, -2);
        popup.setOutsideTouchable(true);
        // Anchored under the clicked view, 20 pixels lower.
        popup.showAsDropDown(v, 0, 20);
    }
}
