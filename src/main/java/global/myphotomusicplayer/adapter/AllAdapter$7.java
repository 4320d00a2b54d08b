package global.myphotomusicplayer.adapter;

import android.view.View;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

public class AllAdapter$7 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // This moves the home pager to index 4 (zero-based).
        MSHomeActivity.viewPager.setCurrentItem(4);
        throw null;
    }
}
