/*
 * Click handler that forwards a tap on the font screen's back control to the activity's
 * onBackPressed.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class FontBackClickListener implements View.OnClickListener {
    final FontLoadActivitypink activity;

    FontBackClickListener(FontLoadActivitypink fontLoadActivitypink) {
        activity = fontLoadActivitypink;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
