/*
 * Popup button that passes the application context to DictionaryStorage.rateApp, then closes the
 * popup of the settings activity it was built with.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class PopupRateClickListener implements View.OnClickListener {
    final KeyboardSettingActivitypink activity;

    PopupRateClickListener(KeyboardSettingActivitypink keyboardSettingActivitypink) {
        activity = keyboardSettingActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.rateApp(activity.getApplicationContext());
        activity.popupWindow.dismiss();
    }
}
