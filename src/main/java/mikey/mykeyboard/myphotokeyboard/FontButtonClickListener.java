/*
 * On click, opens the font screen's settings popup anchored to the activity's settingsButton,
 * which is read at click time.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class FontButtonClickListener implements View.OnClickListener {
    final FontLoadActivitypink activity;

    FontButtonClickListener(FontLoadActivitypink fontLoadActivitypink) {
        activity = fontLoadActivitypink;
    }

    public void onClick(View v) {
        activity.showSettingsPopup(activity.getApplicationContext(), activity.settingsButton);
    }
}
