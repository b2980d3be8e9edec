package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Popup row: opens the developer's store page in a browser and closes the popup.
 */
class ThemeMoreClickListener implements View.OnClickListener {
    final ApplySingleThemeActivitypink activity;

    ThemeMoreClickListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // If no browser can open it, the failure is swallowed and the popup stays open.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            activity.popupWindow.dismiss();
        } catch (Exception e) {
        }
    }
}
