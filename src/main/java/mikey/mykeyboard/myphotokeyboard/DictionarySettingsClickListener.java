/*
 * Handles the settings row of the dictionary screen's popup. It opens the keyboard settings screen
 * with backflg set to false and then dismisses the activity's popupWindow.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.view.View;

/**
 * The popup's settings row: opens the keyboard settings and closes the popup.
 */
class DictionarySettingsClickListener implements View.OnClickListener {
    final DictionaryLoadActivitypink activity;

    DictionarySettingsClickListener(DictionaryLoadActivitypink dictionaryLoadActivitypink) {
        activity = dictionaryLoadActivitypink;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), KeyboardSettingActivitypink.class);
        intent.putExtra("backflg", false);
        activity.startActivity(intent);
        // The popup is dismissed after startActivity so that it is no longer open when the user
        // comes back to this screen.
        activity.popupWindow.dismiss();
    }
}
