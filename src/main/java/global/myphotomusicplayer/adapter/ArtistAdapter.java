/*
 * Lists artists as rows or grid cells, each labelled with a name and a song count taken from two
 * parallel lists at the same index. A tap records the artist in AppState, hides ArtistFragment's
 * list and grid, shows its frame container, and replaces that container's content with a new
 * SongListFragment on the back stack.
 */
package global.myphotomusicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.ArtistFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import unnamed.SongListFragment;

public class ArtistAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call; only the bind in progress uses it.
     */
    public ViewHolder holder;
    public Context context;
    /**
     * These are the caller's lists, kept by reference; songCounts must be at least as long as
     * artistNames, which alone sets getCount.
     */
    public ArrayList<String> artistNames;
    public ArrayList<String> songCounts;

    public ArtistAdapter(Context context, ArrayList<String> artistNames, ArrayList<String> songCounts) {
        this.context = context;
        this.artistNames = artistNames;
        this.songCounts = songCounts;
    }

    public int getCount() {
        return this.artistNames.size();
    }

    public Object getItem(int position) {
        return this.artistNames.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            this.holder = new ViewHolder();
            // The grid_list preference picks the layout only at inflation; both layouts must
            // supply tv_num, iv_icon and iv_more.
            if (MSHomeActivity.preferences.getBoolean("grid_list", false)) {
                view = layoutInflater.inflate(R.layout.grid_item_artist, null);
            } else {
                view = layoutInflater.inflate(R.layout.item_main, null);
            }
            this.holder.rootView = view;
            this.holder.nameText = view.findViewById(R.id.tv_num);
            this.holder.artistIcon = view.findViewById(R.id.iv_icon);
            this.holder.moreButton = view.findViewById(R.id.iv_more);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        this.holder.nameText.setTextColor(MSHomeActivity.preferences.getInt("text_color", ContextCompat.getColor( this.context, R.color.colorPrimary)));
        // Names over 15 characters are cut: a 20-character name with count 12 shows its first 15
        // characters, then "...", a line break and "12 Music".
        if (this.artistNames.get(position).length() > 15) {
            String shortName = this.artistNames.get(position).substring(0, 15);
            this.holder.nameText.setText(new StringBuilder(shortName).append("...\n").append(this.songCounts.get(position)).append(" Music").toString());
        } else {
            this.holder.nameText.setText(this.artistNames.get(position) + "\n" + this.songCounts.get(position) + " Music");
        }
        // Artist rows have no menu, so the more button is hidden on every bind, including reused
        // views.
        this.holder.moreButton.setVisibility(View.GONE);
        this.holder.artistIcon.setBackgroundResource(R.drawable.iv_artist);
        this.holder.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No arguments go to SongListFragment; the chosen artist and the list kind are
                // recorded only in these shared AppState fields.
                AppState.currentListType = "artist";
                AppState.listLevel = 1;
                AppState.selectedArtist = ArtistAdapter.this.artistNames.get(position);
                ArtistFragment.frameContainer.setVisibility(View.VISIBLE);
                ArtistFragment.listView.setVisibility(View.GONE);
                ArtistFragment.gridView.setVisibility(View.GONE);
                SongListFragment fragment = new SongListFragment();
                FragmentTransaction fTransaction = MSHomeActivity.instance.getSupportFragmentManager().beginTransaction();
                fTransaction.replace(R.id.frame_fragement1, fragment);
                // Adding to the back stack lets the back button undo the replacement.
                fTransaction.addToBackStack(null);
                fTransaction.commit();
            }
        });
        return view;
    }

    public static class ViewHolder {
        public RoundedImageView artistIcon;
        public ImageView moreButton;
        public TextView nameText;
        public View rootView;
    }
}
