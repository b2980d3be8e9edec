/*
 * On click, resets stored dictionary data through DictionaryStorage.reset, the same call the
 * dictionary screen makes, then dismisses the font screen's settingsPopup.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class FontResetClickListener implements View.OnClickListener {
    final FontLoadActivitypink activity;

    FontResetClickListener(FontLoadActivitypink fontLoadActivitypink) {
        activity = fontLoadActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.reset(activity.getApplicationContext());
        activity.settingsPopup.dismiss();
    }
}
