/*
 * Prepares the picked keypad image in the background. It decodes
 * ChooseKeypadImageActivitypink.imageFile with a sample size from AppPaths.calculateInSampleSize,
 * passes the bitmap through processBitmap, and overwrites the same file as a JPEG at quality 100.
 * A progress dialog is created and shown in onPreExecute, before the background work starts, and
 * dismissed in onPostExecute. onPostExecute then opens ImageCropActivitypink for request code 7,
 * passing the activity's landscape flag under "flg". It does this even when decoding failed,
 * because doInBackground only prints exceptions.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileOutputStream;

class DecodeImageTask extends AsyncTask<Void, Void, Void> {
	ProgressDialog progressDialog;
	final ChooseKeypadImageActivitypink activity;

	DecodeImageTask(ChooseKeypadImageActivitypink activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size, not its pixels. The sample size is then
			// chosen against the screen width and the screen height less 100 pixels, and the
			// second decode loads the reduced bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(
					ChooseKeypadImageActivitypink.imageFile.getAbsolutePath(),
					options);
			options.inSampleSize = AppPaths.calculateInSampleSize(options,
					AppPaths.screenWidth, AppPaths.screenHeight - 100);
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory
					.decodeFile(
							ChooseKeypadImageActivitypink.imageFile
									.getAbsolutePath(), options);

			bitmap = ChooseKeypadImageActivitypink.processBitmap(
					ChooseKeypadImageActivitypink.imageFile, bitmap);

			try (FileOutputStream out = new FileOutputStream(
					ChooseKeypadImageActivitypink.imageFile)) {

				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

				out.flush();
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		Intent intent = new Intent(activity, ImageCropActivitypink.class);
		intent.putExtra("flg", activity.isLandscape);
		activity.startActivityForResult(intent, 7);

		this.progressDialog.dismiss();

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait");
		progressDialog.show();

		super.onPreExecute();
	}
}
