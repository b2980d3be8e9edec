package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Popup row: opens this app's store page and closes the popup.
 */
class ThemeRateClickListener implements View.OnClickListener {
    final ApplySingleThemeActivitypink activity;

    ThemeRateClickListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        DictionaryStorage.rateApp(activity.getApplicationContext());
        activity.popupWindow.dismiss();
    }
}
