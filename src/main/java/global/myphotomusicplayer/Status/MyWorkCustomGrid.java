/*
 * Grid adapter for saved images: each new cell is sized from a third of the screen width, each
 * image loads through Glide as a 150 by 150 decode with a cross-fade, and a tap on the image
 * records its position in QuoteStore.selectedIndex and opens ViewMyWorkActivity.
 */
package global.myphotomusicplayer.Status;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import global.myphotomusicplayer.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.QuoteStore;

public class MyWorkCustomGrid extends BaseAdapter {
    public Context context;
    public int columnWidth;

    public ArrayList<String> paths;

    public MyWorkCustomGrid(Context context, ArrayList<String> paths) {
        // A third of the display width in pixels, e.g. 1080 gives 360.
        columnWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.row_item_sticker, null);
            // Layout params are set only on newly inflated cells, at columnWidth less 8 wide and
            // less 6 tall, e.g. 352 by 354 for a 360 column; recycled views keep theirs.
            rowView.setLayoutParams(new AbsListView.LayoutParams(columnWidth - 8, columnWidth - 6));
        } else {
            rowView = convertView;
        }
        ImageView imageView = (ImageView) rowView.findViewById(R.id.grid_image);
        // Only the file name is taken from the stored path; the file is then looked up again under
        // the gallery folder on external storage, so each entry must name a file inside that
        // folder.
        File f = new File(Uri.parse(paths.get(position)).toString());
        String fName = f.getName();
        String root = Environment.getExternalStorageDirectory().toString();
        String folder = AppState.appFolderName;
        String subfolder = AppState.galleryFolderName;
        File myDir = new File(root + "/" + folder + "/" + subfolder + "/" + fName);


        RequestBuilder<Drawable> request = Glide.with(context).load(myDir);
        // the saved file is the request's source
        request.transition(DrawableTransitionOptions.withCrossFade());
        // DiskCacheStrategy.ALL keeps both the source data and the resized result in Glide's disk
        // cache, and override asks for a 150 by 150 decode.
        request.placeholder(R.mipmap.transparent).diskCacheStrategy(DiskCacheStrategy.ALL).override(150, 150).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position indexes this adapter's paths list, which MyWork sorts in the same
                // order as QuoteStore.paths.
                QuoteStore.selectedIndex = position;
                Intent intent = new Intent(context, ViewMyWorkActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });


        return rowView;

    }


}
