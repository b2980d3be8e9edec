/*
 * Clears both the AppPaths flags and their preference keys, then applies the theme backgrounds for
 * activity.themeIndex, saves the editor and finishes the activity.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;

/**
 * "Yes" in the replace dialog: the photo and colour backgrounds give way to the bundled theme in
 * both orientations.
 */
class ThemeConfirmYesListener implements DialogInterface.OnClickListener {
    final ApplySingleThemeActivitypink activity;

    ThemeConfirmYesListener(ApplySingleThemeActivitypink activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppPaths.isPhotoSet = AppPaths.isLandscapePhotoSet = false;
        AppPaths.isPortraitBgColorChanged = AppPaths.isLandscapeBgColorChanged = false;
        // SaveCropTask sets isPhotoSet and isLandScapePhotoSet to true. Writing false here keeps
        // the stored values in line with the cleared fields.
        activity.editor.putBoolean("isPhotoSet", false);
        activity.editor.putBoolean("isLandScapePhotoSet", false);
        activity.editor.putBoolean("ispotraitbgcolorchange", false);
        activity.editor.putBoolean("islandscapebgcolorchange", false);
        // Called only after every flag is cleared.
        AppPaths.applyThemeBackgrounds(activity.getApplicationContext(), activity.themeIndex);
        // StartBootKeypadActivitypink sets useExecutor to true. In that case the save runs
        // asynchronously with apply(); otherwise commit() blocks until the values are written.
        if (AppPaths.useExecutor) {
            activity.editor.apply();
        } else {
            activity.editor.commit();
        }
        activity.finish();
    }
}
