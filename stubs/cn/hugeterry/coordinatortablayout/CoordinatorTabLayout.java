// Stand-in for hugeterry's cn.hugeterry.coordinatortablayout.CoordinatorTabLayout: a plain FrameLayout
// (its children come from the layout) that stores the header settings and does nothing with them.
package cn.hugeterry.coordinatortablayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class CoordinatorTabLayout extends FrameLayout {
    private String title;
    private int[] imageArray;
    private int[] colorArray;
    private ViewPager viewPager;

    public CoordinatorTabLayout(Context context) {
        super(context);
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorTabLayout setTranslucentStatusBar(Activity activity) {
        return this;
    }

    public CoordinatorTabLayout setTitle(String title) {
        this.title = title;
        return this;
    }

    public CoordinatorTabLayout setImageArray(int[] imageArray, int[] colorArray) {
        this.imageArray = imageArray;
        this.colorArray = colorArray;
        return this;
    }

    public CoordinatorTabLayout setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }
}
