package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Yes" in the replace dialog: clears the photo and colour flags, so the keyboard's receiver puts
 * the downloaded theme into both orientations, then sends the theme's intent.
 */
class DownloadedConfirmYesListener implements DialogInterface.OnClickListener {
    final ApplyDownloadedSingleThemeActivitypink activity;
    private final Intent intent;

    DownloadedConfirmYesListener(ApplyDownloadedSingleThemeActivitypink activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppPaths.isPhotoSet = AppPaths.isLandscapePhotoSet = false;
        AppPaths.isPortraitBgColorChanged = AppPaths.isLandscapeBgColorChanged = false;
        activity.editor.putBoolean("isPhotoSet", false);
        activity.editor.putBoolean("isLandScapePhotoSet", false);
        activity.editor.putBoolean("ispotraitbgcolorchange", false);
        activity.editor.putBoolean("islandscapebgcolorchange", false);
        if (AppPaths.useExecutor) {
            activity.editor.apply();
        } else {
            activity.editor.commit();
        }
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
