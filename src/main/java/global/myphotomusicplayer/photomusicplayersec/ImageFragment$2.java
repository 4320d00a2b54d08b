/*
 * Forwards each click on its view to MSHomeActivity's static onImageFragmentClicked handler.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.view.View;

public class ImageFragment$2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        MSHomeActivity.onImageFragmentClicked();
    }
}
