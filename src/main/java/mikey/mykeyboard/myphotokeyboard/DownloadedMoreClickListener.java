package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Popup row: opens the developer's store page in a browser and closes the popup.
 */
class DownloadedMoreClickListener implements View.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;

    DownloadedMoreClickListener(ApplyDownloadedSingleThemeActivitypink activity) {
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
