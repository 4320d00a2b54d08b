/*
 * Shows music folders in a list or grid from three parallel lists (names, song counts, folder
 * paths) that share one index per folder. Each row shows a folder icon and the name above "<count>
 * Music", using the "grid_list" preference to pick the layout and "text_color" for the text. A tap
 * records the folder in the shared AppState fields, hides FolderFragment's list and grid, shows
 * its frame, and swaps a new FolderSongFragment into that frame through MSHomeActivity.instance.
 * So those static views and the activity instance must be set before any row is tapped.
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

import unnamed.AppState;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import unnamed.FolderFragment;
import unnamed.FolderSongFragment;

public class FolderAdapter extends BaseAdapter {
    public Context context;

    public ArrayList<String> folderPaths;
    public ArrayList<String> names;
    public ArrayList<String> songCounts;
    public ViewHolder holder;
    public SharedPreferences pref;
    /**
     * The three lists are held by reference, not copied, and are read at the same position. The
     * "mypref" preferences are opened once here and read on every bind.
     */
    public FolderAdapter(Context context ,ArrayList<String> names,ArrayList<String> songCounts,ArrayList<String> folderPaths ) {
        this.context = context;
        this.names = names;
        this.songCounts = songCounts;
        this.folderPaths = folderPaths;
        pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        // Only names sets the count, so songCounts and folderPaths must be at least as long, or
        // binding and tapping will throw IndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is chosen only when a view is first inflated; a recycled view keeps its
        // layout, so a change to "grid_list" shows only on views inflated after it.
        if (convertView == null) {
            holder = new ViewHolder();
            if(!pref.getBoolean("grid_list",false)){
                convertView = inflater.inflate(R.layout.item_main ,null);
            } else {
                convertView = inflater.inflate(R.layout.grid_item_artist, null);
            }
            // Both layouts must contain iv_icon, tv_num and iv_more, or these casts or later calls
            // fail.
            holder.artwork = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(holder);

            // The row view is kept so the click listener can cover the whole row.
            holder.itemView = convertView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setTextColor(pref.getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));
        // Long folder names are cut to 15 characters
        if(names.get(position).length()>15)
            holder.nameText.setText(new StringBuilder(names.get(position).substring(0,15)).append("...\n").append(songCounts.get(position)).append(" Music").toString());
        else
            holder.nameText.setText(names.get(position) + "\n" + songCounts.get(position) + " Music");
        // Folders have no menu, so the more button is hidden on every bind, including recycled
        // rows.
        holder.moreButton.setVisibility(View.GONE);
        holder.artwork.setBackgroundResource(R.drawable.iv_folder);

        // A new listener is set on each bind, so a recycled row opens the folder now at its
        // position rather than the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                AppState.currentListType = "folder";
                AppState.listLevel=1;
                // Tapping row 2 stores folderPaths.get(2), and FolderSongFragment reads it from
                // AppState.
                AppState.folderPath = folderPaths.get(position);
                FolderFragment.frameLayout.setVisibility(View.VISIBLE);
                FolderFragment.listView.setVisibility(View.GONE);
                FolderFragment.gridView.setVisibility(View.GONE);

                FolderSongFragment fragment = new FolderSongFragment();
                FragmentTransaction fragmentTransaction = MSHomeActivity.instance.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_fragement3,fragment);
                // Adding to the back stack lets Back pop the song list off the frame.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        return convertView;
    }

    public static class ViewHolder{

        public RoundedImageView artwork;
        public TextView nameText;
        public ImageView moreButton;
        public View itemView;

    }
}
