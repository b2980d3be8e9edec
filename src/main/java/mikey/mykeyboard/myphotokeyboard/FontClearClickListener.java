/*
 * On click, clears stored dictionary data through DictionaryStorage.clear, the same call the
 * dictionary screen makes, then dismisses the font screen's settingsPopup.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class FontClearClickListener implements View.OnClickListener {
    final FontLoadActivitypink activity;

    FontClearClickListener(FontLoadActivitypink fontLoadActivitypink) {
        activity = fontLoadActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.clear(activity.getApplicationContext());
        activity.settingsPopup.dismiss();
    }
}
