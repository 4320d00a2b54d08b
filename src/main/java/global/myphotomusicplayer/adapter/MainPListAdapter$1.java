package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import unnamed.DialogUtil;
import unnamed.MainPListAdapter;

/**
 * Handles a playlist row's delete action by asking for confirmation before anything is removed.
 */
public class MainPListAdapter$1 implements View.OnClickListener {

    public final MainPListAdapter adapter;
    public final int position;

    public MainPListAdapter$1(MainPListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        final MainPListAdapter adapter = this.adapter;
        final int position = this.position;
        final Dialog dialog = new Dialog(MSHomeActivity.instance);
        // The returned yes button and the no button looked up next come from the same dialog, so
        // both ids must exist in dialog_confirm_delete.
        final Button button = (Button) DialogUtil.setupDialog(dialog, 1, R.layout.dialog_confirm_delete, "Pick Background Image", R.id.yes);
        Button no = (Button) dialog.findViewById(R.id.no);
        ((TextView) dialog.findViewById(R.id.tv_details)).setText("Are you sure to Delete this Playlist?");
        // Only yes deletes, using the position captured when this row was bound. No just closes
        // the dialog.
        button.setOnClickListener(new MainPListAdapter$3(adapter, position, dialog));
        no.setOnClickListener(new MainPListAdapter$4(adapter, dialog));
        dialog.show();
    }
}
