/*
 * Opens the keyboard settings screen from the downloaded-theme screen's popup, then closes that
 * popup.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.view.View;

/**
 * Popup row: opens the keyboard settings and closes the popup.
 */
class DownloadedSettingsClickListener implements View.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;

    DownloadedSettingsClickListener(ApplyDownloadedSingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), KeyboardSettingActivitypink.class);
        // The other popups' settings rows send the same false backflg extra.
        intent.putExtra("backflg", false);
        activity.startActivity(intent);
        // The popup is dismissed only after the settings screen has been started.
        activity.popupWindow.dismiss();
    }
}
