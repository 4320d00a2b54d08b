// Stand-in for sliding-root-nav's com.yarolegovich.slidingrootnav.SlidingRootNavBuilder: puts the menu
// layout below the activity's content view and wires the toolbar's navigation button as the toggle.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class SlidingRootNavBuilder {
    private final Activity activity;
    private Toolbar toolbar;
    private int menuLayoutRes;
    private boolean menuOpened;
    private boolean contentClickableWhenMenuOpened = true;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    // This drawer saves no state of its own, so there is nothing to restore: it starts as withMenuOpened says.
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, contentParent, false);
        final SlidingRootNavLayout layout = new SlidingRootNavLayout(activity, menu, content, contentClickableWhenMenuOpened);
        contentParent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            DrawerArrowDrawable icon = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(icon);
            // The library wires the toolbar through an ActionBarDrawerToggle; this stub instead
            // sets the arrow icon and a click listener on the navigation button itself.
            toolbar.setNavigationOnClickListener(v -> layout.toggle());
            layout.setToggleIcon(icon);
        }
        if (menuOpened) {
            layout.openMenu();
        }
        return layout;
    }
}
