// Stand-in for sliding-root-nav's com.yarolegovich.slidingrootnav.SlidingRootNav: the drawer's handle.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
