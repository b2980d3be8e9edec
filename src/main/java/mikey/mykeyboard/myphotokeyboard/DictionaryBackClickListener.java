/*
 * Click handler that forwards a tap on the dictionary screen's back control to the activity's
 * onBackPressed, acting like the system back key.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class DictionaryBackClickListener implements View.OnClickListener {
    final DictionaryLoadActivitypink activity;

    DictionaryBackClickListener(DictionaryLoadActivitypink dictionaryLoadActivitypink) {
        activity = dictionaryLoadActivitypink;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
