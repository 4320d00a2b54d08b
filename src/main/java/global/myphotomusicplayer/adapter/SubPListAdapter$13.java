package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.io.File;

import unnamed.DialogUtil;
import global.myphotomusicplayer.adapter.SubPListAdapter;
import unnamed.ToastUtil;

/**
 * Confirm handler of the delete dialog. It deletes the file, then removes the same row from all
 * four parallel lists.
 */
public class SubPListAdapter$13 implements View.OnClickListener {
    public final SubPListAdapter adapter;
    public final int position;
    public final Dialog dialog;

    public SubPListAdapter$13(SubPListAdapter adapter, int i, Dialog dialog) {
        this.adapter = adapter;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SubPListAdapter listSong = this.adapter;
        Uri uri = Uri.parse(listSong.songPaths.get(this.position));
        File file = new File(uri.getPath());
        // Lists change only when the file existed and delete returned true. Otherwise nothing
        // changes and the dialog stays open.
        if (file.exists() && file.delete()) {
            System.out.println(DialogUtil.newBuilder("file Deleted :").append(uri.getPath()).toString());
            ToastUtil.makeText(MSHomeActivity.instance, "Successfull Delete", 0).show();
            // The path is read before the removals, because afterwards this index points at the
            // next song. It is the key passed to the store and the player.
            String playListName = listSong.songPaths.get(this.position);
            // All four lists are removed at the same index to keep them aligned.
            listSong.songNames.remove(this.position);
            listSong.songPaths.remove(this.position);
            listSong.songIds.remove(this.position);
            listSong.songDurations.remove(this.position);
            listSong.playlistStore.deleteSong(playListName);
            listSong.notifyDataSetChanged();
            this.dialog.dismiss();
            MediaScannerConnection.scanFile(MSHomeActivity.instance, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            listSong.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(file.toString())));
            PlayScreenFragment.removeSong(playListName);
            listSong.notifyDataSetChanged();
        }
    }
}
