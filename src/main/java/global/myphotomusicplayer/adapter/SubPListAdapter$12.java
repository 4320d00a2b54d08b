package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Cancel button of the rename dialog. It closes the dialog without touching the file or the lists.
 */
public class SubPListAdapter$12 implements View.OnClickListener {
    public final Dialog dialog;

    public SubPListAdapter$12(SubPListAdapter subPListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
