package global.myphotomusicplayer.adapter;

import android.view.View;
import android.widget.PopupWindow;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;

import global.myphotomusicplayer.adapter.SubPListAdapter;

/**
 * Options menu item that switches the home pager to page index 1 and then closes the popup.
 */
public class SubPListAdapter$8 implements View.OnClickListener {
    public final PopupWindow popup;

    public SubPListAdapter$8(SubPListAdapter adapter, PopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        MSHomeActivity.viewPager.setCurrentItem(1);
        this.popup.dismiss();
    }
}
