/*
 * Click handler that forwards any click to the given activity's onBackPressed, as if Back were
 * pressed.
 */
package mikey.online;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final ListThemeActivitypink activity;

  BackClickListener(ListThemeActivitypink activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
