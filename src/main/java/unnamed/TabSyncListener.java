package unnamed;

import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import cn.hugeterry.coordinatortablayout.CoordinatorTabLayout;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.photomusicplayersec.SlidingRootNav;

/**
 * Keeps the header of SlidingRootNav's CoordinatorTabLayout in step with the selected tab: the
 * header shows themeImages[tab] and the tab bar takes tabColors[tab].
 */
public class TabSyncListener implements TabLayout.OnTabSelectedListener {
    public CoordinatorTabLayout layout;

    public TabSyncListener(CoordinatorTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        ImageView header = layout.findViewById(R.id.iv_header);
        header.setImageResource(SlidingRootNav.themeImages[position]);
        layout.findViewById(R.id.tabs).setBackgroundResource(SlidingRootNav.tabColors[position]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
