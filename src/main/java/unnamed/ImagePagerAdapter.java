/*
 * Inflates one page for an entry when the pager asks for it and removes the page when the pager
 * lets it go. The page view itself is returned as the key object, which is why isViewFromObject is
 * a plain identity check.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

/**
 * One page per image. Entries are image URLs (status and HD images) or absolute file paths
 * (saved images); Glide loads either.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> images;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added once with addView and returned as the page's key.
        View page = LayoutInflater.from(context).inflate(R.layout.page_image, container, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.iv_page_image);
        // The transparent placeholder keeps the page blank until Glide finishes the load.
        Glide.with(context).load(images.get(position)).placeholder(R.mipmap.transparent).into(imageView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned. The pager keeps only pages near the
        // current one, so the rest are dropped and rebuilt when needed.
        container.removeView((View) object);
    }
}
