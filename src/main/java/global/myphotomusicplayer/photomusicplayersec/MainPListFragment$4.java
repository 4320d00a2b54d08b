package global.myphotomusicplayer.photomusicplayersec;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler: only closes the dialog. The fragment argument is not kept.
 */
public class MainPListFragment$4 implements View.OnClickListener {

    public final Dialog dialog;

    public MainPListFragment$4(MainPListFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
