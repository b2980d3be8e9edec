package mikey.online;

import android.view.View;

/**
 * Resets DictionaryStorage, then dismisses the dialog, which must exist when this is clicked.
 */
class ResetClickListener
  implements View.OnClickListener
{
  final ListThemeActivitypink activity;

  ResetClickListener(ListThemeActivitypink activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    mikey.mykeyboard.myphotokeyboard.DictionaryStorage.reset(this.activity.getApplicationContext());
    this.activity.dialog.dismiss();
  }
}
