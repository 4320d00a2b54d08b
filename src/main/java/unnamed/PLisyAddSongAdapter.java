package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.PListAddSongFragment;

import java.util.ArrayList;

/**
 * The add-song list of a playlist: one row a device song, ticked when its flag is "1". A tap
 * toggles the flag (ToggleSongClickListener). titles, ids and flags are parallel lists held by
 * reference; flags is PListAddSongFragment.addedFlags. SongAdapter is the concrete class.
 */
public abstract class PLisyAddSongAdapter extends RecyclerView.Adapter<PLisyAddSongAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> titles;
    /** MediaStore _IDs, which also address the album art. */
    public ArrayList<String> ids;
    /** "1" = in the playlist; null in the play screen's lists. */
    public ArrayList<String> flags;

    public void bindAddSong(ViewHolder holder, int position) {
        holder.titleText.setText(titles.get(position));
        holder.iconView.setImageResource(flags.get(position).equals("1") ? R.drawable.iv_check : R.drawable.iv_uncheck);
        holder.itemView.setOnClickListener(new ToggleSongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }

    static class ToggleSongClickListener implements View.OnClickListener {

        public final int position;

        public ToggleSongClickListener(PLisyAddSongAdapter pLisyAddSongAdapter, int i) {
            this.position = i;
        }

        /**
         * Only "1" switches to "0". Any other value, including "0", becomes "1". A null entry at this
         * position throws NullPointerException.
         */
        public void onClick(View v) {
            if (PListAddSongFragment.addedFlags.get(this.position).equals("1")) {
                PListAddSongFragment.addedFlags.set(this.position, "0");
            } else {
                PListAddSongFragment.addedFlags.set(this.position, "1");
            }
            // The shared adapter is notified, then the list is invalidated, so the row's new state is
            // drawn.
            PListAddSongFragment.adapter.notifyDataSetChanged();
            PListAddSongFragment.recyclerView.invalidate();
        }
    }
}
