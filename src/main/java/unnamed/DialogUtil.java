/*
 * Runs the setup a small dialog needs, in a fixed order: requestWindowFeature must come before
 * setContentView, and findViewById then searches the layout that was just set.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog setup shared by the screens.
 */
public class DialogUtil {

    /**
     * Prepares the dialog with the window feature, layout and title, and returns the view with the
     * given id. The caller shows the dialog itself.
     */
    public static View setupDialog(Dialog dialog, int feature, int layout, String title, int viewId) {
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        dialog.setTitle(title);
        return dialog.findViewById(viewId);
    }
}
