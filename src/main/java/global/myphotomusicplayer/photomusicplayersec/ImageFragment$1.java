package global.myphotomusicplayer.photomusicplayersec;

import android.content.Intent;
import android.view.View;

/**
 * Builds a pick intent limited to image MIME types. It holds no state.
 */
public class ImageFragment$1 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.setType("image/*");
        throw null;
    }
}
