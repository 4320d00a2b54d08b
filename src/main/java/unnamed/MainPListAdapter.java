/*
 * Binds saved playlists to rows and gives each row two listeners that capture its position at bind
 * time. Opening a row sets AppState to list level 1 of type "PList" with the parsed id, then asks
 * MainPListFragment for the sub-list. Deleting shows a yes/no dialog, and yes removes the
 * playlist's songs and its row from the database, then the same index from both lists.
 * notifyDataSetChanged then rebinds every row, so each listener gets its new position.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.MainPListFragment;

import java.util.ArrayList;

/**
 * Rows of the saved playlists. items (the names) and playlistIds are parallel lists held by
 * reference, the same objects as MainPListFragment's. A tap opens the playlist
 * (OpenPlaylistClickListener); the delete icon asks before deleting it (DeletePlaylistClickListener).
 */
public class MainPListAdapter extends RecyclerView.Adapter<MainPListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public ArrayList<String> playlistIds;
    /**
     * A single helper per adapter, used only by the delete path to get a writable database.
     */
    public PlaylistDbHelper dbHelper;

    public MainPListAdapter(Context context, ArrayList<String> items, ArrayList<String> playlistIds) {
        this.context = context;
        this.items = items;
        this.playlistIds = playlistIds;
        this.dbHelper = new PlaylistDbHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listeners are made again on every bind, so a recycled row always carries its current
        // position.
        holder.nameText.setText(items.get(position));
        holder.itemView.setOnClickListener(new OpenPlaylistClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeletePlaylistClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count follows items. playlistIds must hold at least as many entries, or tapping a
        // later row throws.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            // The ids tv_name and iv_delete must exist in item_playlist.
            nameText = view.findViewById(R.id.tv_name);
            deleteButton = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Handles a playlist row's delete action by asking for confirmation before anything is removed.
     */
    static class DeletePlaylistClickListener implements View.OnClickListener {

        public final MainPListAdapter adapter;
        public final int position;

        public DeletePlaylistClickListener(MainPListAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        public void onClick(View v) {
            final MainPListAdapter adapter = this.adapter;
            final int position = this.position;
            // The dialog takes MSHomeActivity.instance as its context, not the adapter's context,
            // so that static must refer to a live activity when the icon is tapped.
            final Dialog dialog = new Dialog(MSHomeActivity.instance);
            // The returned yes button and the no button looked up next come from the same dialog, so
            // both ids must exist in dialog_confirm_delete.
            final Button button = (Button) DialogUtil.setupDialog(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_confirm_delete, "Pick Background Image", R.id.yes);
            Button no = (Button) dialog.findViewById(R.id.no);
            ((TextView) dialog.findViewById(R.id.tv_details)).setText("Are you sure to Delete this Playlist?");
            // Only yes deletes, using the position captured when this row was bound. No just closes
            // the dialog.
            button.setOnClickListener(new DeleteConfirmClickListener(adapter, position, dialog));
            no.setOnClickListener(new DeleteCancelClickListener(adapter, dialog));
            dialog.show();
        }
    }

    /**
     * Row tap handler. position is the row's index from its last bind.
     */
    static class OpenPlaylistClickListener implements View.OnClickListener {

        public final MainPListAdapter adapter;
        public final int position;

        public OpenPlaylistClickListener(MainPListAdapter adapter, int i) {
            this.adapter = adapter;
            this.position = i;
        }

        /**
         * Playlist ids are stored as strings. A non-numeric id makes parseInt throw
         * NumberFormatException before the sub-list opens.
         */
        public void onClick(View v) {
            // Example: a row whose stored id is "7" sets categoryId to 7, with listLevel 1 and
            // currentListType "PList", before the sub-list is requested.
            AppState.listLevel = 1;
            AppState.currentListType = "PList";
            AppState.categoryId = Integer.parseInt(this.adapter.playlistIds.get(this.position));
            MainPListFragment.showSubPListFragment();
        }
    }

    /**
     * Yes button of the delete dialog. It holds the row position from when the dialog was built,
     * plus the dialog to close.
     */
    static class DeleteConfirmClickListener implements View.OnClickListener {

        public final MainPListAdapter adapter;

        public final int position;

        public final Dialog dialog;

        public DeleteConfirmClickListener(MainPListAdapter mainPListAdapter, int i, Dialog dialog) {
            this.adapter = mainPListAdapter;
            this.position = i;
            this.dialog = dialog;
        }

        public void onClick(View d) {
            // Rows in playlist_songs that match cat_id are deleted before the playlist row itself.
            int playlistId = Integer.parseInt(this.adapter.playlistIds.get(this.position));
            // Example: id 7 deletes the playlist_songs rows whose cat_id is '7', then the playlist
            // row whose playlist_id is '7'.
            this.adapter.dbHelper.getWritableDatabase().delete("playlist_songs", "cat_id='" + playlistId + "'", null);
            this.adapter.dbHelper.getWritableDatabase().delete("playlist", "playlist_id='" + playlistId + "'", null);
            // Both lists lose the same index so items and playlistIds stay aligned. Every later row
            // shifts down by one.
            this.adapter.items.remove(this.position);
            this.adapter.playlistIds.remove(this.position);
            // Rebinds all rows, so the positions captured in their listeners match the shifted
            // lists.
            this.adapter.notifyDataSetChanged();
            Toast.makeText(this.adapter.context, "Deleted", Toast.LENGTH_SHORT).show();
            // The dialog closes only after the database and list updates. If parseInt or a delete
            // throws, it stays open.
            this.dialog.dismiss();
        }
    }

    /**
     * Handles the no button of the delete confirmation. It only closes the dialog and leaves the
     * playlist untouched.
     */
    static class DeleteCancelClickListener implements View.OnClickListener {

        public final Dialog dialog;

        public DeleteCancelClickListener(MainPListAdapter mainPListAdapter, Dialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View metrics) {
            this.dialog.dismiss();
        }
    }
}
