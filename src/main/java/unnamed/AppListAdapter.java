/*
 * Backs a grid of app tiles from three lists indexed by position. names sets the count, getItem
 * returns the urls entry, and imageUrls feeds the icon load. getView reuses rows by keeping a
 * ViewHolder in each view's tag, so the child views are looked up once per inflated row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

/**
 * The "more apps" grid of MainActivity: one tile an app, with its icon (loaded from imageUrls)
 * and its name. urls, imageUrls and names are parallel lists; the tile tap is handled by
 * MainActivity, which opens urls[position].
 */
public class AppListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> urls;
    public ArrayList<String> imageUrls;
    public ArrayList<String> names;

    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
    }

    public AppListAdapter(Context context, ArrayList<String> urls, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count comes from names, so urls and imageUrls must be at least as long, or getItem
        // and getView throw IndexOutOfBoundsException.
        return this.names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the tile's link, not its name.
        return this.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row to inflate. Otherwise the holder in its tag is reused
        // and findViewById is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_app_list, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_app_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(this.names.get(position));
        // Each bind starts a new Glide load into the holder's ImageView, which replaces any load
        // still pending from the row's earlier position. The tile placeholder shows until it
        // finishes.
        Glide.with(this.context).load(this.imageUrls.get(position)).placeholder(R.drawable.iv_app_tile).into(holder.icon);
        return convertView;
    }
}
