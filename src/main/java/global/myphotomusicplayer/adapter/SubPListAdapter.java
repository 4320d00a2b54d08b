/*
 * Binds each song of a playlist to a row with a title, album art and a menu button. Row and menu
 * taps go to static listener classes, each holding the adapter and a row position captured at bind
 * time. Playback goes through PlayScreenFragment. Rename and delete change the file on disk, then
 * PlaylistDbHelper, the media scan, the parallel lists and finally the player, in that order. The
 * popup and dialogs are built on MSHomeActivity.instance, which must be non-null when the menu or
 * its items are tapped.
 */
package global.myphotomusicplayer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import unnamed.DialogUtil;
import unnamed.PlaylistDbHelper;
import unnamed.ToastUtil;

/**
 * Rows of one playlist's songs. songNames, songIds, songPaths and songArtists are
 * parallel lists held by reference, so rename and delete edit the caller's lists in place. A tap
 * plays the song (PlaySongClickListener); the more icon opens the song menu (SongMenuClickListener).
 */
public class SubPListAdapter extends RecyclerView.Adapter<SubPListAdapter.ViewHolder> {
    /**
     * Used for inflation, preferences, Glide, broadcasts and starting the share chooser.
     */
    public Context context;
    /**
     * Display names. This list also sets the row count, and rename strips each name from its path
     * to find the folder.
     */
    public ArrayList<String> songNames;
    /**
     * Media store ids, used to build album art URIs and handed to the player.
     */
    public ArrayList<String> songIds;
    /**
     * URI strings. Uri.parse followed by getPath turns each into the file system path used for
     * existence checks, sharing, rename and delete.
     */
    public ArrayList<String> songPaths;
    /**
     * Only delete touches this list, removing the same index as in the other three lists.
     */
    public ArrayList<String> songArtists;
    /**
     * Playlist database, updated after a rename or a delete so that the playlists follow the file.
     */
    public PlaylistDbHelper playlistStore;

    public SubPListAdapter(Context context, ArrayList<String> songNames, ArrayList<String> songIds, ArrayList<String> songPaths, ArrayList<String> songArtists) {
        this.context = context;
        this.songNames = songNames;
        this.songIds = songIds;
        this.songPaths = songPaths;
        this.songArtists = songArtists;
        // Each adapter builds its own helper from the same context.
        this.playlistStore = new PlaylistDbHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleText.setText(songNames.get(position));
        // The preference is read on every bind, so a colour change shows as rows rebind.
        // colorPrimary is used when "text_color" was never set.
        holder.titleText.setTextColor(context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
                .getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));
        Glide.with(context).load(Uri.parse("content://media/external/audio/media/" + songIds.get(position) + "/albumart"))
                .placeholder(R.mipmap.iv_cute_girl).error(R.mipmap.iv_cute_girl).into(holder.albumIcon);
        // Listeners are rebuilt on every bind with this row's position. The notifyDataSetChanged
        // calls after a rename or delete rebind the rows, so positions follow the changed lists.
        holder.itemView.setOnClickListener(new PlaySongClickListener(this, position));
        holder.moreButton.setOnClickListener(new SongMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Only songNames is counted, so the other lists must be at least as long, or binding and
        // the listeners throw IndexOutOfBoundsException.
        return songNames.size();
    }

    /**
     * Holds the three views looked up once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView albumIcon;
        public final ImageView moreButton;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_num);
            albumIcon = view.findViewById(R.id.iv_icon);
            moreButton = view.findViewById(R.id.iv_more);
        }
    }

    /**
     * Row click listener. The position is fixed when the listener is built, so it indexes the
     * adapter's parallel song lists at that row.
     */
    static class PlaySongClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;

        public PlaySongClickListener(SubPListAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        @Override
        public void onClick(View v) {
            // Playback starts only if the file behind the stored URI still exists. Otherwise a toast
            // is shown and nothing plays.
            if (new File(Uri.parse(this.adapter.songPaths.get(this.position)).getPath()).exists()) {
                // playState is set to 1 before the list goes to the player, the same order the
                // menu's play item uses.
                AppState.playState = 1;
                SubPListAdapter adapter = this.adapter;
                // The arguments are passed as names, paths, ids, which differs from the
                // constructor's order. The adapter's own lists are passed.
                PlayScreenFragment.setupPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds, this.position);
                return;
            }
            // Reached only when the file behind the stored path is missing.
            ToastUtil.error(this.adapter.context, "This file is not exist", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener on a row's menu button. Each click builds a new options popup and wires every item to
     * its own listener.
     */
    static class SongMenuClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;

        public SongMenuClickListener(SubPListAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        // Shows the song's options menu below the clicked view
        @Override
        public void onClick(View v) {
            SubPListAdapter adapter = this.adapter;
            int position = this.position;
            // The popup is built on the static home instance, so a null instance throws here.
            PopupWindow popup = new PopupWindow(MSHomeActivity.instance);
            // A background, together with setOutsideTouchable below, lets a touch outside the popup
            // close it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            LayoutInflater inflater = MSHomeActivity.instance.getLayoutInflater();
            // Inflated without a parent because the popup window becomes its container.
            View allLayout = inflater.inflate(R.layout.dialog_more_setting, null);
            popup.setContentView(allLayout);
            LinearLayout lay_play = (LinearLayout) allLayout.findViewById(R.id.ll_play);
            LinearLayout lay_rename = (LinearLayout) allLayout.findViewById(R.id.ll_rename);
            LinearLayout lay_delete = (LinearLayout) allLayout.findViewById(R.id.ll_delete);
            LinearLayout lay_share = (LinearLayout) allLayout.findViewById(R.id.ll_share);
            LinearLayout lay_playlist = (LinearLayout) allLayout.findViewById(R.id.ll_playlist);
            LinearLayout lay_artist = (LinearLayout) allLayout.findViewById(R.id.ll_artist);
            LinearLayout lay_album = (LinearLayout) allLayout.findViewById(R.id.ll_album);
            LinearLayout lay_folder = (LinearLayout) allLayout.findViewById(R.id.ll_folder);
            // Only play, rename, delete and share need the row position. Delete is given no popup, so
            // the popup stays open while its confirm dialog shows.
            lay_play.setOnClickListener(new MenuPlayClickListener(adapter, position, popup));
            lay_rename.setOnClickListener(new MenuRenameClickListener(adapter, position, popup));
            lay_delete.setOnClickListener(new MenuDeleteClickListener(adapter, position));
            lay_share.setOnClickListener(new MenuShareClickListener(adapter, position, popup));
            lay_playlist.setOnClickListener(new MenuPlaylistClickListener(adapter, popup));
            lay_artist.setOnClickListener(new MenuArtistClickListener(adapter, popup));
            lay_album.setOnClickListener(new MenuAlbumClickListener(adapter, popup));
            lay_folder.setOnClickListener(new MenuFolderClickListener(adapter, popup));
            // A focusable popup takes key input, so back closes it instead of reaching the
            // activity.
            popup.setFocusable(true);
            // The popup's size follows the inflated menu content.
            popup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            // Anchored under the clicked view, 20 pixels lower.
            popup.showAsDropDown(v, 0, 20);
        }
    }

    /**
     * Play menu item. It starts playback from this row with the adapter's lists, without the file
     * existence check the row click makes, then closes the popup.
     */
    static class MenuPlayClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;
        public final PopupWindow popup;

        public MenuPlayClickListener(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.position = i;
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            AppState.playState = 1;
            SubPListAdapter adapter = this.adapter;
            PlayScreenFragment.setupPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds, this.position);
            // Dismissed last, so if setupPlaylist throws, the popup stays open.
            this.popup.dismiss();
        }
    }

    /**
     * Rename menu item. It opens a dialog with a name field. Yes renames the song at this position,
     * and no only closes the dialog.
     */
    static class MenuRenameClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;
        public final PopupWindow popup;

        public MenuRenameClickListener(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.position = i;
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            SubPListAdapter adapter = this.adapter;
            int position = this.position;
            // The dialog is built on the home activity, not on the adapter's context.
            Dialog dialog = new Dialog(MSHomeActivity.instance);
            // setupDialog receives the dialog, the no-title feature, the layout, a string and an
            // id. Its result is cast to EditText, so that id must be the name field in this
            // layout.
            EditText edt_playlist_name = (EditText) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_rename_username, "Pick Background Image", R.id.edt_playlist_name);
            Button no = (Button) dialog.findViewById(R.id.no);
            ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new RenameConfirmClickListener(adapter, edt_playlist_name, position, dialog));
            no.setOnClickListener(new RenameCancelClickListener(adapter, dialog));
            dialog.show();
            // The popup is dismissed after the dialog is shown, so the dialog stays on screen on its
            // own.
            this.popup.dismiss();
        }
    }

    /**
     * Delete menu item. It asks for confirmation in a dialog: yes deletes the file at this position,
     * and no closes the dialog. The options popup is not dismissed here.
     */
    static class MenuDeleteClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;

        public MenuDeleteClickListener(SubPListAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            SubPListAdapter adapter = this.adapter;
            int position = this.position;
            // A new dialog is built on each click, acting on the position fixed when the menu was
            // bound.
            Dialog dialog = new Dialog(MSHomeActivity.instance);
            // Here the id passed is the no button, so the returned view is cast to Button.
            Button no = (Button) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_confirm_delete, "Pick Background Image", R.id.no);
            ((Button) dialog.findViewById(R.id.yes)).setOnClickListener(new DeleteConfirmClickListener(adapter, position, dialog));
            no.setOnClickListener(new DeleteCancelClickListener(adapter, dialog));
            dialog.show();
        }
    }

    /**
     * Share menu item. It sends the song file through the system chooser.
     */
    static class MenuShareClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;
        public final PopupWindow popup;

        public MenuShareClickListener(SubPListAdapter adapter, int i, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.position = i;
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            File file = new File(Uri.parse(this.adapter.songPaths.get(this.position)).getPath());
            // If the file is missing, nothing is shared and the popup stays open.
            if (file.exists()) {
                new File(Uri.fromFile(file).getPath());
                // A FileProvider content URI is shared instead of a file URI. The authority string
                // must match the app's declared provider.
                Uri fileUri = FileProvider.getUriForFile(MSHomeActivity.instance, "global.myphotomusicplayer.fileprovider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("audio/*");
                // Receiving apps read the attachment from EXTRA_STREAM.
                intent.putExtra("android.intent.extra.STREAM", fileUri);
                // Started through the adapter's context. The popup closes only after startActivity
                // returns.
                this.adapter.context.startActivity(Intent.createChooser(intent, "Share with"));
                this.popup.dismiss();
            }
        }
    }

    /**
     * Options menu item that switches the home pager to page index 4 and then closes the popup.
     */
    static class MenuPlaylistClickListener implements View.OnClickListener {
        public final PopupWindow popup;

        public MenuPlaylistClickListener(SubPListAdapter adapter, PopupWindow popupWindow) {
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            MSHomeActivity.viewPager.setCurrentItem(4);
            this.popup.dismiss();
        }
    }

    /**
     * Options menu item that switches the home pager to page index 1 and then closes the popup.
     */
    static class MenuArtistClickListener implements View.OnClickListener {
        public final PopupWindow popup;

        public MenuArtistClickListener(SubPListAdapter adapter, PopupWindow popupWindow) {
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            MSHomeActivity.viewPager.setCurrentItem(1);
            this.popup.dismiss();
        }
    }

    /**
     * Options menu item that switches the home pager to page index 2 and then closes the popup.
     */
    static class MenuAlbumClickListener implements View.OnClickListener {
        public final PopupWindow popup;

        public MenuAlbumClickListener(SubPListAdapter adapter, PopupWindow popupWindow) {
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            MSHomeActivity.viewPager.setCurrentItem(2);
            this.popup.dismiss();
        }
    }

    /**
     * Options menu item that switches the home pager to page index 3 and then closes the popup.
     */
    static class MenuFolderClickListener implements View.OnClickListener {
        public final PopupWindow popup;

        public MenuFolderClickListener(SubPListAdapter subPListAdapter, PopupWindow popupWindow) {
            this.popup = popupWindow;
        }

        @Override
        public void onClick(View view) {
            MSHomeActivity.viewPager.setCurrentItem(3);
            this.popup.dismiss();
        }
    }

    /**
     * Confirm handler of the rename dialog. It renames the song file inside its own folder and updates
     * the name and path at the same list position.
     */
    static class RenameConfirmClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final EditText nameInput;
        public final int position;
        public final Dialog dialog;

        public RenameConfirmClickListener(SubPListAdapter adapter, EditText editText, int i, Dialog dialog) {
            this.adapter = adapter;
            this.nameInput = editText;
            this.position = i;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The text is taken as typed, without trimming, so a name made only of spaces passes
            // the empty check.
            String newName = this.nameInput.getText().toString();
            // An empty name only shows a toast. No file is touched and the dialog stays open.
            if (newName.isEmpty()) {
                Toast.makeText(MSHomeActivity.instance, "Please enter playlist name", Toast.LENGTH_SHORT).show();
                return;
            }
            // Folder of the song: its path without the file name
            Uri extractPath = Uri.parse(this.adapter.songPaths.get(this.position).replace(this.adapter.songNames.get(this.position), ""));
            File songFolder = new File(extractPath.getPath());
            // Shows the derived folder path before any check is made.
            Toast.makeText(MSHomeActivity.instance, extractPath.getPath(), Toast.LENGTH_SHORT).show();
            // If the folder is missing, nothing is renamed and the dialog stays open.
            if (songFolder.exists()) {
                String songName = this.adapter.songNames.get(this.position);
                // The old name's extension, from its last dot, is kept (none without a dot). For
                // example, "song.mp3" gives ".mp3", so a new name "tune" becomes "tune.mp3".
                String fileExtn = songName.lastIndexOf('.') < 0 ? "" : songName.substring(songName.lastIndexOf('.'));
                // Both files are resolved in the same folder, so a rename never moves the song to
                // another directory.
                File oldName = new File(songFolder, songName);
                File newFile = new File(songFolder, newName + fileExtn);
                // A file that already has the new name is not overwritten. Then, or when the rename
                // fails, nothing changes and the dialog stays open.
                if (newFile.exists() || !oldName.renameTo(newFile)) {
                    Toast.makeText(MSHomeActivity.instance, "Song name is not changed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The old path is scanned so the store drops it, the new one so the store indexes it.
                String[] scanPaths = {oldName.getAbsolutePath(), newFile.getAbsolutePath()};
                // No mime types are given and the completion callback is empty, so the method goes
                // on without waiting for the scan.
                MediaScannerConnection.scanFile(MSHomeActivity.instance, scanPaths, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                // A scan broadcast for the new file is also sent through the adapter's context.
                this.adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
                // Every playlist holding the song follows it to its new name and path.
                this.adapter.playlistStore.renameSong(oldName.getPath(), newName + fileExtn, newFile.getPath());
                // Path and name are replaced at the same index so the lists stay parallel. The player
                // is then reloaded from them.
                this.adapter.songPaths.set(this.position, Uri.fromFile(newFile).toString());
                // The name is stored with the kept extension, matching the file on disk.
                this.adapter.songNames.set(this.position, newName + fileExtn);
                // Redraws the rows so the new title shows and the listeners rebind.
                this.adapter.notifyDataSetChanged();
                Toast.makeText(MSHomeActivity.instance, "Song name is changed", Toast.LENGTH_SHORT).show();
                SubPListAdapter adapter = this.adapter;
                // The player gets the updated lists. The ids are left unchanged by a rename.
                PlayScreenFragment.reloadPlaylist(adapter.songNames, adapter.songPaths, adapter.songIds);
                // The dialog closes only after every step above has run.
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Cancel button of the rename dialog. It closes the dialog without touching the file or the lists.
     */
    static class RenameCancelClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public RenameCancelClickListener(SubPListAdapter subPListAdapter, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    /**
     * Confirm handler of the delete dialog. It deletes the file, then removes the same row from all
     * four parallel lists.
     */
    static class DeleteConfirmClickListener implements View.OnClickListener {
        public final SubPListAdapter adapter;
        public final int position;
        public final Dialog dialog;

        public DeleteConfirmClickListener(SubPListAdapter adapter, int i, Dialog dialog) {
            this.adapter = adapter;
            this.position = i;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            SubPListAdapter adapter = this.adapter;
            // The stored URI string is parsed to reach the file system path.
            Uri uri = Uri.parse(adapter.songPaths.get(this.position));
            File file = new File(uri.getPath());
            // Lists change only when the file existed and delete returned true. Otherwise nothing
            // changes and the dialog stays open.
            if (file.exists() && file.delete()) {
                // Writes the deleted path to standard output.
                System.out.println(new StringBuilder("file Deleted :").append(uri.getPath()).toString());
                Toast.makeText(MSHomeActivity.instance, "Successfull Delete", Toast.LENGTH_SHORT).show();
                // The path is read before the removals, because afterwards this index points at the
                // next song. It is the key passed to the store and the player.
                String songPath = adapter.songPaths.get(this.position);
                // All four lists are removed at the same index to keep them aligned.
                adapter.songNames.remove(this.position);
                adapter.songPaths.remove(this.position);
                adapter.songIds.remove(this.position);
                adapter.songArtists.remove(this.position);
                // Playlist rows for this song are removed after the lists, keyed by the saved URI
                // string.
                adapter.playlistStore.deleteSong(songPath);
                adapter.notifyDataSetChanged();
                // The dialog closes before the scan and before the player is updated.
                this.dialog.dismiss();
                // Scans the deleted path so the media store can drop its entry. The callback is
                // empty.
                MediaScannerConnection.scanFile(MSHomeActivity.instance, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(file.toString())));
                // The player drops the same song, matched by the path string read before the
                // removal.
                PlayScreenFragment.removeSong(songPath);
                // Rows rebind again after the player has dropped the song.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancel button of the delete dialog. It closes the dialog and leaves the file and lists
     * untouched.
     */
    static class DeleteCancelClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DeleteCancelClickListener(SubPListAdapter subPListAdapter, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }
}
