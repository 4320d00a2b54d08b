/*
 * Lists the songs passed in with their name and album art, and adds the tapped song to the join
 * selection. A row tap appends that song's path, title and media id to the three AppState join
 * lists at the same index, then returns to JoinActivity, which shows those lists. The constructor
 * lists must be the same length, because the row count comes from paths while title and id are
 * read at the same position.
 */
package global.myphotomusicplayer.music_cutter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import unnamed.AppState;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.RequestBuilder;

public class JoinAdapter extends BaseAdapter {

    public Context context;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it before use, so nothing
     * carries over between calls.
     */
    public JoinAdapter.ItemViewHolder holder;
    public ArrayList<String> paths;
    public ArrayList<String> titles;
    public ArrayList<String> ids;
    public SharedPreferences prefs;
    public JoinAdapter(Context context, ArrayList<String> titles, ArrayList<String> paths, ArrayList<String> ids, String type) {
        this.context = context;
        this.titles = titles;
        this.paths = paths;
        this.ids = ids;
        prefs = context.getSharedPreferences("mypref", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
    }

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return this.paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = null;
        // A row is inflated only when there is no recycled view. A recycled view brings its holder
        // back through its tag, so the lookups by id run once per row view.
        if (convertView == null) {
            this.holder = new JoinAdapter.ItemViewHolder();
            root = new View(this.context);
            root = inflater.inflate(R.layout.item_main, null);
            this.holder.title = (TextView) root.findViewById(R.id.tv_num);
            this.holder.icon = (RoundedImageView) root.findViewById(R.id.iv_icon);
            this.holder.more = (ImageView) root.findViewById(R.id.iv_more);
            this.holder.root = root;
            root.setTag(this.holder);
        } else {
            root = convertView;
            this.holder = (JoinAdapter.ItemViewHolder) convertView.getTag();
        }
        this.holder.title.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
        // Titles longer than 25 characters are cut to their first 25 and followed by "...", so a
        // 30-character title shows as 28 characters.
        if (this.titles.get(position).length() > 25) {
            this.holder.title.setText(this.titles.get(position).substring(0, 25) + "...");
        } else {
            this.holder.title.setText(this.titles.get(position));
        }

        String id = this.ids.get(position);
        // An empty id means there is no media id to load art from. The pending Glide load is
        // cleared first, so a recycled row does not later receive the previous song's art over the
        // fallback image.
        if (id.isEmpty()) {
            Glide.with(this.context).clear(this.holder.icon);
            this.holder.icon.setBackgroundResource(R.mipmap.iv_cute_girl);
        } else {
            // Album art is read from the media store's albumart path for this audio id and shown
            // at 150 by 150 pixels, with the fallback image as placeholder.
            RequestBuilder request = Glide.with(this.context).load(Uri.parse("content://media/external/audio/media/" + id + "/albumart"));
            request.transition(DrawableTransitionOptions.withCrossFade());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.mipmap.iv_cute_girl)).override(150, 150)).into(this.holder.icon);
        }
        this.holder.root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The captured position belongs to this binding; a recycled row gets a new
                // listener with its own position each time it is bound.
                AppState.joinPaths.add(paths.get(position));
                AppState.joinTitles.add(titles.get(position));
                AppState.joinIds.add(ids.get(position));

                Intent intent = new Intent(JoinAdapter.this.context, JoinActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JoinAdapter.this.context.startActivity(intent);
            }
        });

        // The overflow icon is hidden and given a listener that does nothing.
        this.holder.more.setVisibility(View.GONE);
        this.holder.more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        return root;
    }

    public static class ItemViewHolder {
        public RoundedImageView icon;
        public ImageView more;
        public TextView title;
        public View root;
    }
}
