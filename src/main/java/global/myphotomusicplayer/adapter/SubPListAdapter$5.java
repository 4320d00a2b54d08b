package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import unnamed.DialogUtil;
import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Delete menu item. It asks for confirmation in a dialog: yes deletes the file at this position,
 * and no closes the dialog. The options popup is not dismissed here.
 */
public class SubPListAdapter$5 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;

    public SubPListAdapter$5(SubPListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        SubPListAdapter adapter = this.adapter;
        int position = this.position;
        Dialog dialog = new Dialog(MSHomeActivity.instance);
        Button no = (Button) DialogUtil.setupDialog(dialog, 1, R.layout.dialog_confirm_delete, "Pick Background Image", R.id.no);
        ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new SubPListAdapter$13(adapter, position, dialog));
        no.setOnClickListener(new SubPListAdapter$14(adapter, dialog));
        dialog.show();
    }
}
