package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;

/**
 * "No" in the replace dialog: the photo or colour stays, and the bundled theme goes only to the
 * orientations that have neither.
 */
class ThemeConfirmNoListener implements DialogInterface.OnClickListener {
    final ApplySingleThemeActivitypink activity;

    ThemeConfirmNoListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (!AppPaths.isPhotoSet && !AppPaths.isPortraitBgColorChanged) {
            AppPaths.applyPortraitThemeBackground(activity.getApplicationContext(), activity.themeIndex);
        }
        if (!AppPaths.isLandscapePhotoSet && !AppPaths.isLandscapeBgColorChanged) {
            AppPaths.applyLandscapeThemeBackground(activity.getApplicationContext(), activity.themeIndex);
        }
        if (AppPaths.useExecutor) {
            activity.editor.apply();
        } else {
            activity.editor.commit();
        }
        activity.finish();
    }
}
