/*
 * Sets the keyboard background for the orientation that the radio group selects and previews that
 * orientation's background file. A gallery pick is copied into the shared temporary photo file and
 * handed to DecodeImageTask, which leads to the crop screen; when the crop screen returns with
 * code 7, the preview reloads. applyColorChoice stores a colour for the current orientation and
 * then starts BackgroundColorTask. That task reads isLandscape from this activity while it runs,
 * so it paints the orientation that is selected at that moment.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo or colour background of the keyboard, for the portrait or the landscape keyboard: shows
 * that orientation's background, picks a photo from the gallery (decoded, then cropped), chooses a
 * colour, or resets it to the current theme.
 */
public class ChooseKeypadImageActivitypink extends Activity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Request code of the gallery pick; the crop screen uses 7.
     */
    static final int pickRequestCode = 1;

    /**
     * The picked photo, copied to StartHomeActivitypink.tempPhotoFile: DecodeImageTask rewrites it
     * and the crop screen reads it.
     */
    static File imageFile;
    /**
     * Set together with imageFile to the temporary photo file on each gallery pick. Both fields
     * are static, so they outlive this activity instance.
     */
    static File selectedImageFile;
    /**
     * False means portrait. The field starts false, so the screen opens on portrait, and only
     * onCheckedChanged changes it.
     */
    boolean isLandscape;
    /**
     * One editor is kept for the activity's lifetime, and applyColorChoice commits through it.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Written to backgroundColorSetId, which BackgroundColorTask passes to eraseColor as the
     * colour value.
     */
    int selectedColorIndex;
    ImageView previewImage;

    /**
     * Turns the picture upright from the EXIF orientation of its file.
     */
    static Bitmap processBitmap(File file, Bitmap bitmap) throws IOException {
        // ORIENTATION_NORMAL is the fallback when the tag is absent. Any value other than the
        // three rotations, including the mirrored ones, leaves the picture unrotated.
        int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        if (degrees == 0) {
            return bitmap;
        }
        // Rotating by 90 or 270 swaps the sides, so a 4000x3000 bitmap becomes 3000x4000. When no
        // rotation is needed, the method returns the same bitmap object it was given.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Stores selectedColorIndex as the colour of this orientation with its colour-changed flag,
     * then paints the background in a task.
     */
    void applyColorChoice(boolean colorChanged) {
        // Portrait and landscape keep separate colours and flags in both AppPaths and the
        // preferences, so a choice changes only the orientation currently selected.
        if (!isLandscape) {
            AppPaths.backgroundColorSetId = selectedColorIndex;
            AppPaths.isPortraitBgColorChanged = colorChanged;
            prefsEditor.putInt("backgroundColorsetid", selectedColorIndex);
            prefsEditor.putBoolean("ispotraitbgcolorchange", colorChanged);
        } else {
            AppPaths.backgroundColorSetIdLand = selectedColorIndex;
            AppPaths.isLandscapeBgColorChanged = colorChanged;
            prefsEditor.putInt("backgroundColorsetidLand", selectedColorIndex);
            prefsEditor.putBoolean("islandscapebgcolorchange", colorChanged);
        }
        // commit writes synchronously, so the preferences hold the new colour before the task
        // starts. The task paints from the AppPaths fields, not from the preferences.
        prefsEditor.commit();
        // useExecutor runs the task on the thread pool. Plain execute queues it on the serial
        // executor, behind any other AsyncTasks already waiting there.
        if (AppPaths.useExecutor) {
            new BackgroundColorTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new BackgroundColorTask(this).execute();
        }
    }

    /**
     * Shows the keyboard background of the chosen orientation, the current theme's until one is
     * written.
     */
    void refreshBackground() {
        // If this orientation has no background file yet, the current theme's image is copied in
        // before decoding.
        if (!AppPaths.backgroundFile(isLandscape).exists()) {
            AppPaths.applyCurrentThemeBackground(this, isLandscape);
        }
        // decodeFile returns null if the file is still missing or cannot be read, and a null
        // bitmap clears the preview.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(
                AppPaths.backgroundFile(isLandscape).getAbsolutePath()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_keypad_image_pink);
        // This must run before refreshBackground because it sets photoFolderPath, which
        // backgroundFile resolves against.
        AppPaths.loadSettings(this);
        prefsEditor = getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit();
        // DecodeImageTask downsamples the photo to the screen size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppPaths.screenWidth = metrics.widthPixels;
        AppPaths.screenHeight = metrics.heightPixels;

        previewImage = (ImageView) findViewById(R.id.previewImage);
        ((RadioGroup) findViewById(R.id.orientationGroup)).setOnCheckedChangeListener(this);
        findViewById(R.id.BackButton).setOnClickListener(this);
        findViewById(R.id.galleryButton).setOnClickListener(this);
        findViewById(R.id.colorButton).setOnClickListener(this);
        findViewById(R.id.resetButton).setOnClickListener(new ResetBackgroundClickListener(this));
        refreshBackground();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, counts as portrait.
        isLandscape = checkedId == R.id.landscapeRadio;
        refreshBackground();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackButton:
                onBackPressed();
                break;
            case R.id.galleryButton:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, pickRequestCode);
                break;
            case R.id.colorButton:
                // The picker opens on the stored colour only if a colour was chosen for this
                // orientation before; otherwise it starts on white.
                boolean colorChanged = isLandscape ? AppPaths.isLandscapeBgColorChanged
                        : AppPaths.isPortraitBgColorChanged;
                int color = isLandscape ? AppPaths.backgroundColorSetIdLand : AppPaths.backgroundColorSetId;
                ColorPickerDialogBuilder.with(this)
                        .setTitle("Choose Background Color")
                        .initialColor(colorChanged ? color : Color.WHITE)
                        .addOnColorChangedListener(new KeypadImageChangeListener(this))
                        .addOnColorChangedListener(new SecondKeypadImageChangeListener(this))
                        .setPositiveButton("OK", new ColorListDialogListener(this))
                        .setNegativeButton("Cancel", new EmptyDialogClickListener(this))
                        .build().show();
                break;
        }
    }

    /**
     * A picked picture is copied to the temporary photo file and decoded, which opens the crop
     * screen; a saved crop shows in the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here and leaves the preview and the temporary file
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == pickRequestCode) {
            // The temporary file is created in the app's files directory when no earlier screen
            // has set one, and both static fields then point at it.
            if (StartHomeActivitypink.tempPhotoFile == null) {
                StartHomeActivitypink.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpeg");
            }
            imageFile = selectedImageFile = StartHomeActivitypink.tempPhotoFile;
            try {
                // The picked content is copied into a local file because processBitmap reads EXIF
                // data from a file path, not from a content Uri.
                InputStream in = getContentResolver().openInputStream(data.getData());
                AppPaths.copy(in, imageFile);
                in.close();
                if (AppPaths.useExecutor) {
                    new DecodeImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new DecodeImageTask(this).execute();
                }
            } catch (IOException e) {
                // If the copy fails, the exception is logged and no decode task starts.
                e.printStackTrace();
            }
        } else if (requestCode == 7) {
            // The crop screen returns with code 7, and the preview then reloads from this
            // orientation's background file.
            refreshBackground();
        }
    }
}
