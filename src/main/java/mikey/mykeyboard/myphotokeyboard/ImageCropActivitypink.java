/*
 * Shows a photo in a fixed-ratio cropper and hands the cropped bitmap to a background save task
 * when the save button is tapped. onCreate loads a banner and an interstitial ad, stores the
 * screen size and default keyboard heights in static AppPaths fields and in preferences, and picks
 * the source file from a chain of static fields or a temp path before decoding it. The "flg" extra
 * chooses between a 10:7 and a 10:4 crop box. scheduleNotification sets a daily repeating alarm
 * that starts the ShowPhotoNotification service. It uses prefsEditor, so it must run after
 * onCreate has created the editor.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ImageCropActivitypink extends Activity implements
        View.OnClickListener {

    CropImageView cropImageView;
    SharedPreferences.Editor prefsEditor;
    InterstitialAd interstitialAd;
    /**
     * True selects the 10:7 crop box and false the 10:4 one; onCreate sets it to the inverse of
     * the "flg" extra.
     */
    boolean useWideRatio = true;

    /**
     * The alarm is cancelled first and the PendingIntent uses request code 0 with
     * FLAG_CANCEL_CURRENT, so calling this again replaces the earlier schedule instead of adding a
     * second one.
     */
    final void scheduleNotification() {
        Intent intent = new Intent(getApplicationContext(),
                ShowPhotoNotification.class);
        PendingIntent pendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeInMillis(calendar.getTimeInMillis() + AppPaths.notificationDelay);
        // Only staged in the editor; it reaches storage when the editor is next committed or
        // applied.
        prefsEditor.putLong("CurrentMiliSeconds", System.currentTimeMillis());
        // Only the date of the delayed time survives, because hour and minute are overwritten with
        // the configured values while seconds and milliseconds stay from now. For example, a
        // one-day delay at 21:30 today gives tomorrow at the configured hour.
        calendar.set(Calendar.HOUR_OF_DAY, AppPaths.notificationHour);
        calendar.set(Calendar.MINUTE, AppPaths.notificationMinute);
        calendar.set(Calendar.MINUTE, AppPaths.notificationFinalMinute);
        // RTC_WAKEUP wakes the device at the trigger time, and the alarm then repeats every
        // INTERVAL_DAY. A trigger time already in the past fires right away.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; clicks on any other view id do nothing.
        switch (v.getId()) {
            case R.id.save_btn: {

                // The crop is read on the UI thread at click time; only the saving runs in the
                // task. With useExecutor the task runs on the shared parallel executor,
                // otherwise on the default serial one.
                final SaveCropTask task = new SaveCropTask(this,
                        cropImageView.getCroppedImage());
                if (AppPaths.useExecutor == true)
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    task.execute();
            }
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while the user adjusts the crop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_image_crop_pink);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.photo_full));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new ImageCropAdListener(this));
        prefsEditor = getSharedPreferences(AppPaths.prefsName,
                Context.MODE_PRIVATE).edit();

        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        DisplayMetrics met = getResources().getDisplayMetrics();
        // Stored in static fields so other components can read the screen size without a Context.
        AppPaths.screenWidth = met.widthPixels;
        AppPaths.screenHeight = met.heightPixels;

        // Default keyboard heights are a third of the display height in portrait and half its
        // width in landscape. A 1080x1920 display gives 640 px and 540 px.
        int portraitHeight = metrics.heightPixels / 3;
        int landscapeHeight = metrics.widthPixels / 2;

        // -1 marks a height that was never set. Only then are the default and its slider progress
        // (25 portrait, 50 landscape) written, so saved user values are kept.
        if (AppPaths.keyboardHeight == -1) {
            AppPaths.keyboardHeight = portraitHeight;
            AppPaths.keyboardHeightProgress = 25;
            prefsEditor.putInt("progressDefault", 25);
        }
        if (AppPaths.keyboardHeightLand == -1) {
            AppPaths.keyboardHeightLand = landscapeHeight;
            AppPaths.keyboardHeightProgressLand = 50;
            prefsEditor.putInt("progressDefaultLand", 50);
        }
        // commit writes synchronously, and it also persists anything staged in the editor before
        // this point.
        prefsEditor.commit();

        File photoFile = null;

        // Source precedence: an existing temp file, then the file picked in the chooser, then
        // temp_photo.jpeg on mounted external storage, else the same name in private storage. The
        // choice is stored back in StartHomeActivitypink.tempPhotoFile, so later opens reuse it.
        if (StartHomeActivitypink.tempPhotoFile != null) {
            photoFile = StartHomeActivitypink.tempPhotoFile;
        } else if (ChooseKeypadImageActivitypink.selectedImageFile != null) {
            StartHomeActivitypink.tempPhotoFile = photoFile = ChooseKeypadImageActivitypink.selectedImageFile;
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StartHomeActivitypink.tempPhotoFile = photoFile = new File(
                    Environment.getExternalStorageDirectory(),
                    "temp_photo.jpeg");
        } else {
            StartHomeActivitypink.tempPhotoFile = photoFile = new File(
                    getFilesDir(), "temp_photo.jpeg");
        }

        // decodeFile returns null when the file is missing or cannot be decoded; that case is
        // handled below.
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());

        findViewById(R.id.BackButton).setOnClickListener(
                new ImageCropBackClickListener(this));
        // The launching intent must carry extras, because getExtras() returns null otherwise. A
        // missing "flg" reads as false.
        useWideRatio = getIntent().getExtras().getBoolean("flg");
        // Inverts the flag: "flg" true gives the 10:4 box and false gives the 10:7 box.
        if (useWideRatio == true) {
            useWideRatio = false;

        } else {
            useWideRatio = true;
        }
        cropImageView = (CropImageView) this.findViewById(R.id.imageView1);
        // A fixed ratio lets the user move and resize the box but not change its shape.
        cropImageView.setFixedAspectRatio(true);
        if (useWideRatio) {
            cropImageView.setAspectRatio(10, 7);

        } else {
            cropImageView.setAspectRatio(10, 4);
        }

        // If decoding failed, the activity shows a toast and finishes instead of showing an empty
        // cropper.
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(getApplicationContext(), "Error crop image",
                    Toast.LENGTH_LONG).show();
            finish();
        }
        this.findViewById(R.id.save_btn).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
        super.onDestroy();
    }

}
