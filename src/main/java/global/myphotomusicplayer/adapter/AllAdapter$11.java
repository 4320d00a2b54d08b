/*
 * A click listener whose onClick suppresses the lint check named "WrongConstant".
 */
package global.myphotomusicplayer.adapter;

import android.annotation.SuppressLint;
import android.view.View;

public class AllAdapter$11 implements View.OnClickListener {
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        throw null;
    }
}
