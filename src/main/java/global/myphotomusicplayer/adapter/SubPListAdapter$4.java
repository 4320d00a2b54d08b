package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import unnamed.DialogUtil;
import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Rename menu item. It opens a dialog with a name field. Yes renames the song at this position,
 * and no only closes the dialog.
 */
public class SubPListAdapter$4 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;
    public final PopupWindow popup;

    public SubPListAdapter$4(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = i;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        SubPListAdapter adapter = this.adapter;
        int position = this.position;
        Dialog dialog = new Dialog(MSHomeActivity.instance);
        EditText edt_playlist_name = (EditText) DialogUtil.setupDialog(dialog, 1, R.layout.dialog_rename_username, "Pick Background Image", R.id.edt_playlist_name);
        Button no = (Button) dialog.findViewById(R.id.no);
        ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new SubPListAdapter$11(adapter, edt_playlist_name, position, dialog));
        no.setOnClickListener(new SubPListAdapter$12(adapter, dialog));
        dialog.show();
        // The popup is dismissed after the dialog is shown, so the dialog stays on screen on its
        // own.
        this.popup.dismiss();
    }
}
