/*
 * Dialog button handler that clears DictionaryStorage for the application context and then
 * dismisses the activity's dialog.
 */
package mikey.online;

import android.view.View;

class ClearClickListener
  implements View.OnClickListener
{
  final ListThemeActivitypink activity;

  ClearClickListener(ListThemeActivitypink activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    mikey.mykeyboard.myphotokeyboard.DictionaryStorage.clear(this.activity.getApplicationContext());
    this.activity.dialog.dismiss();
  }
}
