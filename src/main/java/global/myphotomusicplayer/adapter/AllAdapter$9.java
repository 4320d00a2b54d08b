package global.myphotomusicplayer.adapter;

import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

public class AllAdapter$9 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // This moves the home pager to index 2 (zero-based).
        MSHomeActivity.viewPager.setCurrentItem(2);
        throw null;
    }
}
