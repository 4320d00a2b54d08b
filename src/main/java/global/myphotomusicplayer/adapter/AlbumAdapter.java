/*
 * Supplies the rows of an album list or grid from two parallel lists, album titles and song
 * counts. Each row shows a clipped title with its count and, when tapped, records the album in
 * AppState. The tap then hides AlbumFragment's list and grid, shows its frame, and places a new
 * AlbumSongFragment there on the back stack. The "grid_list" preference picks the row layout only
 * when a row is first inflated, so recycled rows keep the layout they were built with.
 */
package global.myphotomusicplayer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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

import unnamed.AlbumFragment;
import unnamed.AlbumSongFragment;
import unnamed.AppState;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AlbumAdapter extends BaseAdapter {
    public ViewHolder viewHolder;
    public ArrayList<String> albumTitles;
    public Context context;
    public ArrayList<String> songCounts;
    public SharedPreferences prefs;

    /**
     * Both lists must share indexes, and songCounts must be at least as long as albumTitles, since
     * getCount uses only albumTitles and getView reads both at each position.
     */
    public AlbumAdapter(Context context, ArrayList<String> albumTitles, ArrayList<String> songCounts) {
        this.context = context;
        this.albumTitles = albumTitles;
        this.songCounts = songCounts;

        // Kept for getView, which reads "grid_list" and "text_color" from it on every call.
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return this.albumTitles.size();
    }

    @Override
    public Object getItem(int i) {
        return albumTitles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not anything stored with the album.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated and its child views looked up only when no recycled view is offered;
        // the holder travels in the view's tag so reuse skips the lookups.
        if (view == null) {
            viewHolder = new ViewHolder();

            // A missing "grid_list" value counts as false and gives the list layout item_main.
            if (!prefs.getBoolean("grid_list", false)) {
                view = layoutInflater.inflate(R.layout.item_main, null);
            } else {
                view = layoutInflater.inflate(R.layout.grid_item_artist, null);

            }


            viewHolder.itemView = view;
            viewHolder.nameText = view.findViewById(R.id.tv_num);
            viewHolder.icon = view.findViewById(R.id.iv_icon);
            viewHolder.moreButton = view.findViewById(R.id.iv_more);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Applied on every bind, not only on inflation, so recycled rows pick up a changed colour;
        // without a saved colour, colorPrimary is used.
        viewHolder.nameText.setTextColor(prefs.getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));


        // Example: a 20-character title shows its first 15 characters plus "..." and, with a count
        // of "7", reads "<15 chars>...\n7 Music"; a title of exactly 15 characters is shown whole.
        if (albumTitles.get(position).length() > 15) {
            String albumTitle = albumTitles.get(position).substring(0, 15);
            viewHolder.nameText.setText(albumTitle + "...\n" + songCounts.get(position) + " Music");
        } else {
            viewHolder.nameText.setText(albumTitles.get(position) + "\n" + songCounts.get(position) + " Music");

        }
        viewHolder.moreButton.setVisibility(View.GONE);
        viewHolder.icon.setBackgroundResource(R.drawable.iv_album);
        // The listener is replaced on every bind so it captures this call's position rather than
        // the one a recycled row last showed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.currentListType = "album";
                AppState.listLevel = 1;
                AppState.selectedAlbum = albumTitles.get(position);

                // These are static views on AlbumFragment, so that fragment must have set them
                // before any row is tapped.
                AlbumFragment.frameLayout.setVisibility(View.VISIBLE);
                AlbumFragment.listView.setVisibility(View.GONE);
                AlbumFragment.gridView.setVisibility(View.GONE);

                AlbumSongFragment albumSongFragment = new AlbumSongFragment();
                // Relies on the static MSHomeActivity.instance being set when the tap happens.
                FragmentManager fragmentManager = MSHomeActivity.instance.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frame_fragement2, albumSongFragment);
                // With the transaction on the back stack, Back removes the song list from the
                // frame.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return view;
    }

    /**
     * Caches a row's child views so getView finds them through the tag instead of searching again.
     */
    public static class ViewHolder {
        public RoundedImageView icon;
        public ImageView moreButton;
        public TextView nameText;
        public View itemView;
    }
}
