/*
 * The settings screen's back button goes through onBackPressed, so the same handling runs as for
 * the system back key.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
    final KeyboardSettingActivitypink activity;

    SettingsBackClickListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
