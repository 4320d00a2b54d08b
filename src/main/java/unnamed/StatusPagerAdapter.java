package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import global.myphotomusicplayer.R;

import java.util.ArrayList;

/**
 * One page per text status, showing the status in a TextView.
 */
public class StatusPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> statuses;

    public StatusPagerAdapter(Context context, ArrayList<String> statuses) {
        this.context = context;
        this.statuses = statuses;
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.page_status, container, false);
        TextView statusText = (TextView) page.findViewById(R.id.tv_status);
        statusText.setText(statuses.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
