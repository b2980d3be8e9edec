package mikey.mykeyboard.myphotokeyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the cropped photo as a PNG to the keyboard background file of the orientation its frame
 * belongs to (10:7 portrait, 10:4 landscape), marks that orientation's photo as set, schedules the
 * daily reminder and returns RESULT_OK.
 */
class SaveCropTask extends AsyncTask<Void, Void, Void> {
    final ImageCropActivitypink activity;
    final Bitmap croppedImage;

    SaveCropTask(ImageCropActivitypink activity, Bitmap croppedImage) {
        this.activity = activity;
        this.croppedImage = croppedImage;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            FileOutputStream out = new FileOutputStream(AppPaths.backgroundFile(!activity.useWideRatio));
            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.useWideRatio) {
            AppPaths.isPhotoSet = true;
            activity.prefsEditor.putBoolean("isPhotoSet", true);
        } else {
            AppPaths.isLandscapePhotoSet = true;
            activity.prefsEditor.putBoolean("isLandScapePhotoSet", true);
        }
        activity.scheduleNotification();
        activity.prefsEditor.commit();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
