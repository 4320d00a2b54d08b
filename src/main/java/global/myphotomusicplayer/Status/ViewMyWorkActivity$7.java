package global.myphotomusicplayer.Status;

import android.view.View;

/**
 * Holds no state, so any view given this listener throws on every tap.
 */
public class ViewMyWorkActivity$7 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Always fails with a NullPointerException
        throw null;
    }
}
