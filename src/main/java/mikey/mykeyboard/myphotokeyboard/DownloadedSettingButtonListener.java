/*
 * Shows the downloaded-theme screen's settings popup when the settings button is tapped.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.ImageButton;

/**
 * Settings button: shows the popup below the button given at construction.
 */
class DownloadedSettingButtonListener implements View.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;
    private final ImageButton button;

    DownloadedSettingButtonListener(ApplyDownloadedSingleThemeActivitypink activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View v) {
        // The popup is anchored to the button given at construction, not to the view passed to
        // onClick.
        activity.showSettingsPopup(activity.getApplicationContext(), button);
    }
}
