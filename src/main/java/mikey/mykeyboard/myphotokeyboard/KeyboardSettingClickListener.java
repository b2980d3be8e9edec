/*
 * Opens the settings screen's popup under the keyboard settings button.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class KeyboardSettingClickListener implements View.OnClickListener {
    final KeyboardSettingActivitypink activity;

    KeyboardSettingClickListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onClick(View v) {
        // The anchor is read from the activity's field at click time, not captured when the
        // listener is built.
        activity.showPopup(activity.getApplicationContext(), activity.keyboardSettingButton);
    }
}
