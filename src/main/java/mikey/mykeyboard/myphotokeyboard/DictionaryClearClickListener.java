/*
 * On click, clears the stored dictionary data through DictionaryStorage.clear with the application
 * context, then dismisses the activity's popup window.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class DictionaryClearClickListener implements View.OnClickListener {
    final DictionaryLoadActivitypink activity;

    DictionaryClearClickListener(DictionaryLoadActivitypink dictionaryLoadActivitypink) {
        activity = dictionaryLoadActivitypink;
    }

    public void onClick(View v) {
        DictionaryStorage.clear(activity.getApplicationContext());
        activity.popupWindow.dismiss();
    }
}
