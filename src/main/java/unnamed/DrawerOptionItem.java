/*
 * Holds the data for an icon-and-title drawer row. OptionViewHolder looks up the row's title and
 * icon views once, when the holder is created, so binding only fills them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import global.myphotomusicplayer.R;
import global.myphotomusicplayer.menu.DrawerAdapter;

/**
 * A drawer row with an icon and a title. The text and the icon take the selected colours while the
 * item is checked and the unselected ones otherwise.
 */
public class DrawerOptionItem extends DrawerItem {
    public Drawable icon;
    public String title;
    /**
     * The constructor leaves all four colours at 0, which as an ARGB int is fully transparent, so
     * they must be set before the row is drawn.
     */
    public int selectedTextColor;
    public int unselectedTextColor;
    public int selectedIconColor;
    public int unselectedIconColor;

    public DrawerOptionItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Holds the title and icon of one item_option row.
     */
    public static class OptionViewHolder extends DrawerAdapter.ViewHolder {
        public TextView title;
        public ImageView icon;

        /**
         * The row layout must contain the ids title and icon, or these fields stay null.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
