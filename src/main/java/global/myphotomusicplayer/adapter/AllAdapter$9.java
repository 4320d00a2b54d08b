package global.myphotomusicplayer.adapter;

import android.view.View;
import android.widget.PopupWindow;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

/**
 * A click listener that turns the home screen's static view pager to page 2, then dismisses the
 * popup window handed to it.
 */
public class AllAdapter$9 implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public AllAdapter$9(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The page changes before the popup closes; MSHomeActivity.viewPager must already exist.
        MSHomeActivity.viewPager.setCurrentItem(2);
        popupWindow.dismiss();
    }
}
