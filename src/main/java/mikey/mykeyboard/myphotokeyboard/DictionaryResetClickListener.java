/*
 * On click, resets the stored dictionary data through DictionaryStorage.reset with the application
 * context, then dismisses the activity's popup window.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class DictionaryResetClickListener implements View.OnClickListener {
    final DictionaryLoadActivitypink activity;

    DictionaryResetClickListener(DictionaryLoadActivitypink dictionaryLoadActivitypink) {
        activity = dictionaryLoadActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.reset(activity.getApplicationContext());
        activity.popupWindow.dismiss();
    }
}
