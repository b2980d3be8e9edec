/*
 * Holds the theme activity and calls its onBackPressed, so the button and the back key share one
 * exit path.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Back button: behaves like the back key.
 */
class ThemeBackButtonListener implements View.OnClickListener {
    final ApplySingleThemeActivitypink activity;

    ThemeBackButtonListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
