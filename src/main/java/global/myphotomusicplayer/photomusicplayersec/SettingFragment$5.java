/*
 * Click listener that passes every click to MSHomeActivity.goBack, ignoring which view was
 * clicked.
 */
package global.myphotomusicplayer.photomusicplayersec;

import android.view.View;

public class SettingFragment$5
  implements View.OnClickListener
{
  @Override
  public void onClick(View view) 
  {
    MSHomeActivity.goBack();
  }
}
