/*
 * A click listener with no fields whose onClick receives the clicked view.
 */
package global.myphotomusicplayer.adapter;

import android.view.View;

public class AllAdapter$14 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        throw null;
    }
}
