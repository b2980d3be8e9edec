/*
 * Click handler that opens the screen's settings popup. The popup is anchored to the button stored
 * at construction, not to the view that was clicked, and the activity is given the application
 * context.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.ImageButton;

/**
 * Settings button: shows the popup below the button given at construction.
 */
class ThemeSettingButtonListener implements View.OnClickListener {
    final ApplySingleThemeActivitypink activity;
    /**
     * The anchor the popup drops down from.
     */
    private final ImageButton button;

    ThemeSettingButtonListener(ApplySingleThemeActivitypink activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View v) {
        activity.showSettingsPopup(activity.getApplicationContext(), button);
    }
}
