package global.myphotomusicplayer.adapter;

import android.view.View;
import android.widget.PopupWindow;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

/**
 * A click listener that turns the home screen's static view pager to page 3, then dismisses the
 * popup window handed to it.
 */
public class AllAdapter$10 implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public AllAdapter$10(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // MSHomeActivity.viewPager is static and must be set up before the click.
        MSHomeActivity.viewPager.setCurrentItem(3);
        popupWindow.dismiss();
    }
}
