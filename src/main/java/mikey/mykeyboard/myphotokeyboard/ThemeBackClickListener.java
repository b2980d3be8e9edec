/*
 * Click handler for the downloaded-theme screen that forwards a tap on its back control to the
 * activity's onBackPressed.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

class ThemeBackClickListener implements View.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;

    ThemeBackClickListener(ApplyDownloadedSingleThemeActivitypink applyDownloadedSingleThemeActivitypink) {
        activity = applyDownloadedSingleThemeActivitypink;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
