/*
 * Shows songs as rows with a title and album art, and a tap plays the shown list starting at that
 * song. songs drives both the count and the binding. Each row's art is loaded with Glide from the
 * media store album-art URI built from the song's mediaId. A tap copies every song's title, path
 * and media id, in order, into three parallel lists. These go with the tapped position to
 * PlayScreenFragment.setupPlaylist, so the queue index equals the row index.
 */
package global.myphotomusicplayer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.PlayScreenFragment;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import unnamed.Song;

public class PIN_STY_SearchAdapter extends BaseAdapter {
    public List<Song> songs;
    /**
     * Holds a copy of songs' contents taken in the constructor; later changes to songs do not
     * reach it.
     */
    public ArrayList<Song> allItems = new ArrayList<Song>();
    public Context context;
    public ViewHolder holder;
    public SharedPreferences pref;

    /**
     * songs is held by reference, so changes to that list show after the adapter is notified.
     */
    public PIN_STY_SearchAdapter(Context context, List<Song> songs) {
        new ArrayList<Song>();
        this.context = context;
        this.songs = songs;
        allItems.addAll(songs);
        pref = this.context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        pref.edit();
    }


    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            new View(context);
                // Unlike the folder adapter, this always uses the row layout, whatever "grid_list"
                // says.
                convertView = inflater.inflate(R.layout.item_main, null);
                holder.artwork = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
                holder.moreButton=(ImageView)convertView.findViewById(R.id.iv_more);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_num);
                convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text color is read from "text_color" on every bind, with colorPrimary as the
        // default.
        holder.titleText.setTextColor(pref.getInt("text_color", ContextCompat.getColor(context, R.color.colorPrimary)));
        holder.moreButton.setVisibility(View.GONE);

            Song song = songs.get(position);
            {
                holder.titleText.setText(song.title );
                // load the album art of the song into the icon
                RequestBuilder<Drawable> builder =
                        Glide.with(MSHomeActivity.instance).load(Uri.parse("content://media/external/audio/media/" + song.mediaId + "/albumart"));
                // Album art is requested at 150x150 with standard caching, and
                // R.mipmap.iv_cute_girl shows while it loads and when the song has none.
                builder.transition(DrawableTransitionOptions.withCrossFade());
                builder.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.iv_cute_girl).error(R.mipmap.iv_cute_girl).override(150, 150).into(holder.artwork);
            }
        // The listener is reset on each bind so the captured position matches the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ArrayList<String> queueTitles = new ArrayList<String>();
                ArrayList<String> queuePaths = new ArrayList<String>();
                ArrayList<String> queueMediaIds = new ArrayList<String>();
                // The queue is built from songs as it is at tap time; with five songs shown,
                // tapping the third passes five entries and position 2.
                for (int i = 0; i < songs.size(); i++) {
                    Song song = songs.get(i);
                    queueTitles.add(song.title);
                    queuePaths.add(song.path);
                    queueMediaIds.add(song.mediaId);
                }
                PlayScreenFragment.setupPlaylist(queueTitles, queuePaths, queueMediaIds, position);
            }
        });
        return convertView;
    }


    /**
     * Cached in each row's tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {

        public RoundedImageView artwork;
        public TextView titleText;
        public ImageView moreButton;
    }
}
