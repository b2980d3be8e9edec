package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "No" in the replace dialog: the flags stay, so the keyboard's receiver puts the downloaded theme
 * only into the orientations with neither a photo nor a colour.
 */
class DownloadedConfirmNoListener implements DialogInterface.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;
    private final Intent intent;

    DownloadedConfirmNoListener(ApplyDownloadedSingleThemeActivitypink activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
