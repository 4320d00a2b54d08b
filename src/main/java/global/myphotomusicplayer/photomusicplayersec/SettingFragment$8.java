/*
 * Click listener whose onClick raises a NullPointerException through throw null.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.view.View;

public class SettingFragment$8
  implements View.OnClickListener
{
  @Override
  public void onClick(View view) 
  {
    throw null;
  }
}
