/*
 * Base type of the drawer rows; it holds only the checked flag.
 */
package unnamed;

/**
 * One row of the drawer menu. The concrete class gives the row's view type, and at most one item
 * is checked (the highlighted screen).
 */
public abstract class DrawerItem {
    public boolean checked;
}
