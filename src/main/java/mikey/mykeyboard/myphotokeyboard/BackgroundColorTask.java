package mikey.mykeyboard.myphotokeyboard;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Paints the keyboard background file of the activity's orientation in the chosen colour (a PNG
 * in the shape of that orientation's crop frame, 10:7 or 10:4), then runs
 * BackgroundColorSetRunnable on the UI thread.
 */
class BackgroundColorTask extends AsyncTask<Void, Void, Void> {
    final ChooseKeypadImageActivitypink activity;

    BackgroundColorTask(ChooseKeypadImageActivitypink activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        boolean landscape = activity.isLandscape;
        Bitmap bitmap = Bitmap.createBitmap(100, landscape ? 40 : 70, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(landscape ? AppPaths.backgroundColorSetIdLand : AppPaths.backgroundColorSetId);
        try {
            FileOutputStream out = new FileOutputStream(AppPaths.backgroundFile(landscape));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new BackgroundColorSetRunnable(this));
        return null;
    }
}
