/*
 * Stateless view click listener whose onClick does nothing but throw null.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.view.View;

public class ImageFragment$7 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        throw null;
    }
}
