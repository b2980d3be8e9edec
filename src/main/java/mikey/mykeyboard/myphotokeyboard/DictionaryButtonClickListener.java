/*
 * Click handler that opens the dictionary screen's settings popup, anchored to the ImageButton
 * given at construction and built with the application context rather than the activity.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.ImageButton;

class DictionaryButtonClickListener implements View.OnClickListener {
    private final ImageButton button;
    final DictionaryLoadActivitypink activity;

    DictionaryButtonClickListener(DictionaryLoadActivitypink dictionaryLoadActivitypink, ImageButton imageButton) {
        activity = dictionaryLoadActivitypink;
        button = imageButton;
    }

    public void onClick(View v) {
        activity.showSettingsPopup(activity.getApplicationContext(), button);
    }
}
