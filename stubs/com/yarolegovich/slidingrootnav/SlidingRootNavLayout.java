// Stand-in for sliding-root-nav's com.yarolegovich.slidingrootnav.SlidingRootNavLayout: holds the menu
// below the activity's content; opening shifts the content right and shows the menu.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private final View menuView;
    private final View rootView;
    private final boolean contentClickableWhenMenuOpened;
    private final float dragDistance;
    private DrawerArrowDrawable toggleIcon;
    private boolean opened;

    SlidingRootNavLayout(Context context, View menuView, View rootView, boolean contentClickableWhenMenuOpened) {
        super(context);
        this.menuView = menuView;
        this.rootView = rootView;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        this.dragDistance = 180 * context.getResources().getDisplayMetrics().density;
        addView(menuView);
        addView(rootView, rootView.getLayoutParams());
        applyState();
    }

    void setToggleIcon(DrawerArrowDrawable toggleIcon) {
        this.toggleIcon = toggleIcon;
        applyState();
    }

    void toggle() {
        if (opened) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public void openMenu() {
        opened = true;
        applyState();
    }

    @Override
    public void closeMenu() {
        opened = false;
        applyState();
    }

    /**
     * Jumps straight to the end state; in the library, openMenu() and closeMenu() animate the
     * content to it by default.
     */
    private void applyState() {
        rootView.setTranslationX(opened ? dragDistance : 0);
        menuView.setVisibility(opened ? VISIBLE : INVISIBLE);
        if (toggleIcon != null) {
            toggleIcon.setProgress(opened ? 1 : 0);
        }
    }

    private boolean blocksContent(MotionEvent ev) {
        return opened && !contentClickableWhenMenuOpened && ev.getX() >= rootView.getLeft() + rootView.getTranslationX();
    }

    /**
     * This stub only handles taps; the library also lets the user drag the content to open or
     * close the menu.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return blocksContent(ev) || super.onInterceptTouchEvent(ev);
    }

    // While the menu is open and the content is not clickable, a tap on the content closes the menu.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!blocksContent(ev)) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            closeMenu();
        }
        return true;
    }
}
