package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;

import unnamed.MainPListAdapter;

/**
 * Handles the no button of the delete confirmation. It only closes the dialog and leaves the
 * playlist untouched.
 */
public class MainPListAdapter$4 implements View.OnClickListener {

    public final Dialog dialog;

    public MainPListAdapter$4(MainPListAdapter mainPListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View metrics) {
        this.dialog.dismiss();
    }
}
