/*
 * Adapts a list of image locations into grid cells: each cell loads its image with Glide over a
 * transparent placeholder and runs a rotate animation on a circle view. Tapping a cell stores its
 * position in QuoteStore.selectedIndex and opens ViewImageStatusActivity.
 */
package global.myphotomusicplayer.Status;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import unnamed.QuoteStore;

public class ImageStatusAdapter extends BaseAdapter {
    /**
     * Both fields are static, so every instance shares them and each new adapter replaces the
     * context and list for all earlier ones.
     */
    public static Context context;
    public static ArrayList<String> items;
    public ImageHolder holder;

    public ImageStatusAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated; a recycled cell is reused and rebound below.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_item_image_status, null);

        }

        // A new holder is built on every call and its views looked up again; it is not stored on
        // the view.
        holder = new ImageHolder();
        holder.gridImage = (ImageView) convertView.findViewById(R.id.grid_image);
        holder.circleView = (ImageView) convertView.findViewById(R.id.iv_circle);
        // The animation restarts each time a cell is bound, recycled cells included.
        holder.circleView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate));
        Glide.with(context).load(items.get(position)).placeholder(R.mipmap.transparent).into(holder.gridImage);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index is a position in items, so it matches QuoteStore.paths only when that
                // list is the one passed in, as in both activities that create this adapter.
                QuoteStore.selectedIndex = position;
                Intent intent = new Intent(context, ViewImageStatusActivity.class);
                // NEW_TASK is needed because context may be the application context, which cannot
                // start an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });

        return convertView;
    }



    public static class ImageHolder {

        public ImageView gridImage, circleView;
    }
}
