package global.myphotomusicplayer.adapter;

import android.view.View;
import android.widget.PopupWindow;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Options menu item that switches the home pager to page index 3 and then closes the popup.
 */
public class SubPListAdapter$10 implements View.OnClickListener {
    public final PopupWindow popup;

    public SubPListAdapter$10(SubPListAdapter subPListAdapter, PopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        MSHomeActivity.viewPager.setCurrentItem(3);
        this.popup.dismiss();
    }
}
