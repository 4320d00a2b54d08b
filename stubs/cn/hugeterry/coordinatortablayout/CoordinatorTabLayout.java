// Stand-in for hugeterry's cn.hugeterry.coordinatortablayout.CoordinatorTabLayout: a plain FrameLayout
// whose children (header image, toolbar, tabs) come from the layout; SlidingRootNav wires the tabs to its
// pager and TabSyncListener keeps the header in step with the selected tab.
package cn.hugeterry.coordinatortablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorTabLayout extends FrameLayout {

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
