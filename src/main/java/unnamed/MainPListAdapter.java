package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.adapter.MainPListAdapter$1;
import global.myphotomusicplayer.adapter.MainPListAdapter$2;

import java.util.ArrayList;

/**
 * Rows of the saved playlists. items (the names) and playlistIds are parallel lists held by
 * reference, the same objects as MainPListFragment's. A tap opens the playlist
 * (MainPListAdapter$2); the delete icon asks before deleting it (MainPListAdapter$1).
 */
public class MainPListAdapter extends RecyclerView.Adapter<MainPListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public ArrayList<String> playlistIds;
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
        holder.nameText.setText(items.get(position));
        holder.itemView.setOnClickListener(new MainPListAdapter$2(this, position));
        holder.deleteButton.setOnClickListener(new MainPListAdapter$1(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView deleteButton;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            deleteButton = view.findViewById(R.id.iv_delete);
        }
    }
}
