/*
 * Popup row handler for the theme list. It starts KeyboardSettingActivitypink with "backflg"
 * false, then dismisses the popup that ListThemeActivitypink.showPopup stored in the activity's
 * dialog field.
 */
package mikey.online;

import android.content.Intent;
import android.view.View;

import mikey.mykeyboard.myphotokeyboard.KeyboardSettingActivitypink;

/**
 * Popup row: opens the keyboard settings and closes the popup.
 */
class ThemeListSettingsClickListener implements View.OnClickListener {
    final ListThemeActivitypink activity;

    ThemeListSettingsClickListener(ListThemeActivitypink activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), KeyboardSettingActivitypink.class);
        intent.putExtra("backflg", false);
        activity.startActivity(intent);
        activity.dialog.dismiss();
    }
}
