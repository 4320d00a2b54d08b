package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Cancel button of the delete dialog. It closes the dialog and leaves the file and lists
 * untouched.
 */
public class SubPListAdapter$14 implements View.OnClickListener {
    public final Dialog dialog;

    public SubPListAdapter$14(SubPListAdapter subPListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
