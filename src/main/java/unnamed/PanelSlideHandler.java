package unnamed;

import android.app.Activity;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import global.myphotomusicplayer.photomusicplayersec.MSHomeActivity;
import global.myphotomusicplayer.photomusicplayersec.SlidingRootNav;

/**
 * Records whether the play panel is expanded, so that back collapses it first.
 */
public class PanelSlideHandler implements SlidingUpPanelLayout.PanelSlideListener {
    public Activity activity;

    public PanelSlideHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        boolean open = newState == SlidingUpPanelLayout.PanelState.EXPANDED;
        if (activity instanceof SlidingRootNav) {
            SlidingRootNav.isPanelExpanded = open;
        } else {
            MSHomeActivity.panelOpen = open;
        }
    }
}
