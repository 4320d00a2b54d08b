/*
 * Dialog button listener whose onClick ignores its dialog and button index entirely.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.content.DialogInterface;

public class SettingFragment$10
  implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {}
}
