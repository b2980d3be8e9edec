/*
 * Popup button that starts a new KeyboardSettingActivitypink with the extra backflg set to false,
 * then closes the popup of the activity that showed it.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.view.View;

class PopupSettingClickListener implements View.OnClickListener {
    final KeyboardSettingActivitypink activity;

    PopupSettingClickListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), KeyboardSettingActivitypink.class);
        intent.putExtra("backflg", false);
        activity.startActivity(intent);
        // Runs after startActivity, so it is this activity's popup that closes, not anything in
        // the new screen.
        activity.popupWindow.dismiss();
    }
}
