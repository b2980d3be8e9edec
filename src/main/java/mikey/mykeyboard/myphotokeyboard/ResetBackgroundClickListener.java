/*
 * Resets the keyboard background for the activity's current orientation. It clears that
 * orientation's colour-changed flag and colour set id in AppPaths and in preferences, saves them,
 * then starts ResetBackgroundTask. The other orientation's values stay untouched.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.os.AsyncTask;
import android.view.View;

class ResetBackgroundClickListener implements View.OnClickListener {
	final ChooseKeypadImageActivitypink activity;

	ResetBackgroundClickListener(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (!activity.isLandscape) {

			AppPaths.isPortraitBgColorChanged = false;
			activity.prefsEditor.putBoolean("ispotraitbgcolorchange", false);
		} else {

			AppPaths.isLandscapeBgColorChanged = false;
			activity.prefsEditor.putBoolean("islandscapebgcolorchange", false);
		}

		if (!activity.isLandscape) {
			AppPaths.backgroundColorSetId = 0;
			activity.prefsEditor.putInt("backgroundColorsetid", 0);
		} else {
			AppPaths.backgroundColorSetIdLand = 0;
			activity.prefsEditor.putInt("backgroundColorsetidLand", 0);
		}

		if (AppPaths.useExecutor) {
			activity.prefsEditor.apply();
		} else {
			activity.prefsEditor.commit();
		}

		if (AppPaths.useExecutor) {

			new ResetBackgroundTask(activity)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new ResetBackgroundTask(activity).execute();
		}

		// Refreshes at once unless a colour change is still flagged in either orientation and a
		// photo is set. For example, resetting portrait while landscape keeps a changed colour and
		// a photo is set skips the refresh.
		if (!(AppPaths.isPortraitBgColorChanged || AppPaths.isLandscapeBgColorChanged) || !(AppPaths.isPhotoSet || AppPaths.isLandscapePhotoSet))

		{
			activity.refreshBackground();
		}
	}

}
