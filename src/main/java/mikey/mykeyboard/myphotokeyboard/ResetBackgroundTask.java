package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Puts the current theme's background back for the activity's orientation, so that orientation
 * holds neither a photo nor a colour any more, then refreshes the preview.
 */
class ResetBackgroundTask extends AsyncTask<Void, Void, Void> {
    final ChooseKeypadImageActivitypink activity;

    ResetBackgroundTask(ChooseKeypadImageActivitypink activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SharedPreferences prefs = activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE);
        AppPaths.applyCurrentThemeBackground(activity, activity.isLandscape);
        if (!activity.isLandscape) {
            AppPaths.isPhotoSet = false;
            prefs.edit().putBoolean("isPhotoSet", false).commit();
        } else {
            AppPaths.isLandscapePhotoSet = false;
            prefs.edit().putBoolean("isLandScapePhotoSet", false).commit();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.refreshBackground();
    }
}
