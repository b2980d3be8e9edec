/*
 * Click handler that asks the activity to show its popup, passing the button given here rather
 * than the clicked view, with the application context.
 */
package mikey.online;

import android.view.View;
import android.widget.ImageButton;

class ThemeButtonClickListener
  implements View.OnClickListener
{
  final ListThemeActivitypink activity;
  private final ImageButton button;

  ThemeButtonClickListener(ListThemeActivitypink activity, ImageButton button)
  {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.showPopup(this.activity.getApplicationContext(), this.button);
  }
}
