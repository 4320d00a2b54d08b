/*
 * A click listener with no fields whose onClick receives the clicked view.
 */
package global.myphotomusicplayer.adapter;

import android.view.View;

public class AllAdapter$2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        throw null;
    }
}
