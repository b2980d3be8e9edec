/*
 * Anchors the language screen's popup to the menu button.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.ImageButton;

/**
 * The language screen's menu button: shows the popup under it.
 */
class LangSettingClickListener implements View.OnClickListener {
    /**
     * Captured at construction, so the popup always drops below this button, whichever view was
     * clicked.
     */
    private final ImageButton button;
    final LangLoadActivitypink activity;

    LangSettingClickListener(LangLoadActivitypink langLoadActivitypink, ImageButton imageButton) {
        activity = langLoadActivitypink;
        button = imageButton;
    }

    public void onClick(View v) {
        // The popup is anchored to the button captured at construction; the clicked view is not
        // used.
        activity.showPopup(activity.getApplicationContext(), button);
    }
}
