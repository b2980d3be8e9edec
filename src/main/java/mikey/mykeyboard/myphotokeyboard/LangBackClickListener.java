/*
 * Sends a tap on the language screen's back button through the activity's Back handling.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * The language screen's back button.
 */
class LangBackClickListener implements View.OnClickListener {
    final LangLoadActivitypink activity;

    LangBackClickListener(LangLoadActivitypink langLoadActivitypink) {
        activity = langLoadActivitypink;
    }

    public void onClick(View v) {
        // The tap takes the same path as the hardware Back key, including any override in the
        // activity.
        activity.onBackPressed();
    }
}
