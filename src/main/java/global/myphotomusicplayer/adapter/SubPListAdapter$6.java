package global.myphotomusicplayer.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import java.io.File;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Share menu item. It sends the song file through the system chooser.
 */
public class SubPListAdapter$6 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;
    public final PopupWindow popup;

    public SubPListAdapter$6(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.position = i;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        File file = new File(Uri.parse(this.adapter.songPaths.get(this.position)).getPath());
        // If the file is missing, nothing is shared and the popup stays open.
        if (file.exists()) {
            new File(Uri.fromFile(file).getPath().toString());
            // A FileProvider content URI is shared instead of a file URI. The authority string
            // must match the app's declared provider.
            Uri fileUri = FileProvider.getUriForFile(MSHomeActivity.instance, "global.myphotomusicplayer.fileprovider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/*");
            intent.putExtra("android.intent.extra.STREAM", fileUri);
            this.adapter.context.startActivity(Intent.createChooser(intent, "Share with"));
            this.popup.dismiss();
        }
    }
}
