package global.myphotomusicplayer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.PlaylistDbHelper;

/**
 * Rows of one playlist's songs. songNames, songIds, songPaths and songDurations (the artists) are
 * parallel lists held by reference, so rename and delete edit the caller's lists in place. A tap
 * plays the song (SubPListAdapter$1); the more icon opens the song menu (SubPListAdapter$2).
 */
public class SubPListAdapter extends RecyclerView.Adapter<SubPListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> songNames;
    public ArrayList<String> songIds;
    public ArrayList<String> songPaths;
    public ArrayList<String> songDurations;
    public PlaylistDbHelper playlistStore;

    public SubPListAdapter(Context context, ArrayList<String> songNames, ArrayList<String> songIds, ArrayList<String> songPaths, ArrayList<String> songArtists) {
        this.context = context;
        this.songNames = songNames;
        this.songIds = songIds;
        this.songPaths = songPaths;
        this.songDurations = songArtists;
        this.playlistStore = new PlaylistDbHelper(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleText.setText(songNames.get(position));
        holder.titleText.setTextColor(context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
                .getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));
        Glide.with(context).load(Uri.parse("content://media/external/audio/media/" + songIds.get(position) + "/albumart"))
                .placeholder(R.mipmap.iv_cute_girl).error(R.mipmap.iv_cute_girl).into(holder.albumIcon);
        holder.itemView.setOnClickListener(new SubPListAdapter$1(this, position));
        holder.moreButton.setOnClickListener(new SubPListAdapter$2(this, position));
    }

    @Override
    public int getItemCount() {
        return songNames.size();
    }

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
}
