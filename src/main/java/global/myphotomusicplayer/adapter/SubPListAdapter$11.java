package global.myphotomusicplayer.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.io.File;

import global.myphotomusicplayer.adapter.SubPListAdapter;
import unnamed.ToastUtil;

/**
 * Confirm handler of the rename dialog. It renames the song file inside its own folder and updates
 * the name and path at the same list position.
 */
public class SubPListAdapter$11 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final EditText nameInput;
    public final int position;
    public final Dialog dialog;

    public SubPListAdapter$11(SubPListAdapter adapter, EditText editText, int i, Dialog dialog) {
        this.adapter = adapter;
        this.nameInput = editText;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View view) {
        String newName = this.nameInput.getText().toString();
        // An empty name only shows a toast. No file is touched and the dialog stays open.
        if (newName.isEmpty()) {
            Toast.makeText(MSHomeActivity.instance, "Please enter playlist name", 0).show();
            return;
        }
        // Folder of the song: its path without the file name
        Uri extractPath = Uri.parse(this.adapter.songPaths.get(this.position).replace(this.adapter.songNames.get(this.position), ""));
        File dynamicAlbum = new File(extractPath.getPath());
        ToastUtil.makeText(MSHomeActivity.instance, extractPath.getPath().toString(), 0).show();
        // If the folder is missing, nothing is renamed and the dialog stays open.
        if (dynamicAlbum.exists()) {
            String songName = this.adapter.songNames.get(this.position);
            // The old name's extension, from its last dot, is kept (none without a dot). For
            // example, "song.mp3" gives ".mp3", so a new name "tune" becomes "tune.mp3".
            String fileExtn = songName.lastIndexOf('.') < 0 ? "" : songName.substring(songName.lastIndexOf('.'));
            File oldName = new File(dynamicAlbum, songName);
            File newFile = new File(dynamicAlbum, newName + fileExtn);
            // A file that already has the new name is not overwritten. Then, or when the rename
            // fails, nothing changes and the dialog stays open.
            if (newFile.exists() || !oldName.renameTo(newFile)) {
                ToastUtil.makeText(MSHomeActivity.instance, "Song name is not changed", 0).show();
                return;
            }
            // The old path is scanned so the store drops it, the new one so the store indexes it.
            String[] scanPaths = {oldName.getAbsolutePath(), newFile.getAbsolutePath()};
            MediaScannerConnection.scanFile(MSHomeActivity.instance, scanPaths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            this.adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
            // Every playlist holding the song follows it to its new name and path.
            this.adapter.playlistStore.renameSong(oldName.getPath(), newName + fileExtn, newFile.getPath());
            // Path and name are replaced at the same index so the lists stay parallel. The player
            // is then reloaded from them.
            this.adapter.songPaths.set(this.position, Uri.fromFile(newFile).toString());
            this.adapter.songNames.set(this.position, newName + fileExtn);
            this.adapter.notifyDataSetChanged();
            ToastUtil.makeText(MSHomeActivity.instance, "Song name is changed", 0).show();
            SubPListAdapter adapter = this.adapter;
            PlayScreenFragment.reloadPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds);
            this.dialog.dismiss();
        }
    }
}
