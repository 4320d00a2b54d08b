/*
 * Operations a decor host offers: queries on overflow-menu state, collapsing the action view, icon
 * and logo checks, and setters for icon, menu, window callback and title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface DecorParent {
    boolean canShowOverflowMenu();

    void collapseActionView();

    boolean hasIcon();

    boolean hasLogo();

    boolean isOverflowMenuShowPending();

    boolean isOverflowMenuShowing();

    void setIcon(int i);

    void setMenu(Menu menu, MenuController.Callback callback);

    void setMenuPrepared();

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
