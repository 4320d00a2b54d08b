/*
 * Color picker OK listener that takes the dialog, chosen color and color array, then raises a
 * NullPointerException through throw null.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

public class SettingFragment$11
  implements ColorPickerClickListener
{
  @Override
  public void onClick(DialogInterface dialogInterface, int i, Integer[] arrayOfInteger) 
  {
    throw null;
  }
}
