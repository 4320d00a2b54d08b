/*
 * Binds the cutter song list: each row shows a title cut to 25 characters and album art loaded
 * with Glide, and a tap stores the row position in AppState.currentIndex before opening
 * MusicCutterActivity. The three lists are passed in by reference and read by position, so they
 * must be the same length.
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

/**
 * Row position doubles as the index into AppState's lists, so this data must stay parallel with
 * AppState.filePaths and AppState.cutterTitles.
 */
public class MusicListAdapter extends BaseAdapter {

    public Context context;
    /**
     * All three are indexed by row position; albumIds holds the media ids used to build the
     * album-art URI.
     */
    public ArrayList<String> titles , filePaths , albumIds ;
    public ViewHolder viewHolder;
    public SharedPreferences prefs;

    public MusicListAdapter(Context context, ArrayList<String> titles , ArrayList<String> filePaths, ArrayList<String> albumIds, String type) {
        this.context = context;
        this.titles =  titles;
        this.filePaths= filePaths;
        this.albumIds = albumIds;

        // The editor made below is never committed, so nothing is written to the preferences here.
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
    }

    @Override
    public int getCount() {
        // Row count follows filePaths, so titles and albumIds must be at least as long.
        return filePaths.size();
    }

    @Override
    public Object getItem(int i) {
        return filePaths.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        public View itemView;
        public TextView titleText;
        public RoundedImageView coverImage;
        public ImageView moreButton;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when none is recycled; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = new View(context);
            convertView = inflater.inflate(R.layout.item_main, null);

            viewHolder.titleText = convertView.findViewById(R.id.tv_num);
            viewHolder.coverImage = convertView.findViewById(R.id.iv_icon);
            viewHolder.moreButton = convertView.findViewById(R.id.iv_more);
            viewHolder.itemView = convertView;

            convertView.setTag(viewHolder);
        } else

            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));



        // Titles longer than 25 characters are cut to 25 and get "...". A 30-character title
        // becomes 28 characters on screen.
        if(titles.get(position).length()>25)
        {
            String shortTitle= titles.get(position).substring(0, 25);
            viewHolder.titleText.setText(shortTitle+"...");
        }
        else{
            // Title
            viewHolder.titleText.setText(titles.get(position));
        }


        // An empty id clears any Glide load still tied to a recycled row, so an older cover does
        // not appear, and shows the default image.
        String id= albumIds.get(position);
        if(id.isEmpty())
        {
            Glide.with(context).clear(viewHolder.coverImage);
            viewHolder.coverImage.setBackgroundResource(R.mipmap.iv_cute_girl);
        }
        else {

            Uri albumArtUri = Uri.parse("content://media/external/audio/media/" + id + "/albumart");


            // The placeholder shows while loading, and the image is decoded at 150 by 150 pixels.
            RequestBuilder request = Glide.with(context).load(albumArtUri);
            request.transition(DrawableTransitionOptions.withCrossFade());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.mipmap.iv_cute_girl)).override(150,150)).into(viewHolder.coverImage);
        }

        // Set again on every bind because rows are recycled; each listener keeps the position it
        // was bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a song is clicked
                AppState.currentIndex = position;

                Intent myIntent = new Intent(context, MusicCutterActivity.class);
                // NEW_TASK is needed because the adapter is given the application context, which
                // is not an activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(myIntent);
            }
        });


        // The more button is hidden in every row, and its click listener does nothing.
        viewHolder.moreButton.setVisibility(View.GONE);
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }
    }
