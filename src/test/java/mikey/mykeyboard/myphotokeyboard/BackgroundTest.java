/*
 * Robolectric tests of the background screen. Each test starts from theme 0 written to both
 * orientation files, acts through the screen's buttons, gallery result and crop screen, then
 * decodes pixel (1,1) of the files or the preview. Background work is awaited by polling while the
 * main looper is idled. Static AppPaths state is reset in setUp because tests share it.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The keyboard background screen: a cropped photo, a colour and a reset, each written to the
 * background file of one orientation.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * darkPink is the pixel the tests expect from bundled theme 0's background, and lightBlue the
     * one from theme 1's.
     */
    static final int darkPink = 0xFF880E4F, lightBlue = 0xFFB3E5FC;

    ChooseKeypadImageActivitypink activity;

    @Before
    public void setUp() {
        // A real phone decodes no picture from bytes that are not one.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Static fields outlive a test, so they are reset here to keep earlier tests from leaking
        // state.
        AppPaths.photoFolderPath = null;
        // With useExecutor false, tasks start through execute instead of the thread pool.
        AppPaths.useExecutor = false;
        StartHomeActivitypink.tempPhotoFile = null;
        activity = Robolectric.buildActivity(ChooseKeypadImageActivitypink.class,
                new Intent().putExtra("NotificationFlg", false)).setup().get();
        // Bundled theme 0 on both keyboards, as the keyboard or this screen writes it when a file is
        // missing on first run.
        AppPaths.applyThemeBackgrounds(activity, 0);
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 s in total, idling the main looper each time so
     * that posted results such as onPostExecute can run. The final assertion fails if the
     * condition never held.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The preview's pixel; 0 while the reset click's at-once refresh found the file half written. */
    static int previewPixel(ImageView preview) {
        Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        return bitmap == null ? 0 : bitmap.getPixel(1, 1);
    }

    static int pixel(boolean landscape) {
        // landscape true reads the landscape background file, and false the portrait one.
        return BitmapFactory.decodeFile(AppPaths.backgroundFile(landscape).getPath()).getPixel(1, 1);
    }

    /** Picks the bytes in the gallery and returns the intent of the crop screen that opens. */
    Intent pick(byte[] picture) throws InterruptedException {
        // The gallery button must start an ACTION_GET_CONTENT intent, which is then answered with
        // a content URI that serves the given bytes.
        activity.findViewById(R.id.galleryButton).performClick();
        Intent gallery = shadowOf(activity).peekNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // The result is handled in the background, so the test waits until a newer started
        // activity, the crop screen, replaces the gallery intent.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != gallery);
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void croppedPhotoBecomesThePortraitBackground() throws Exception {
        // A 400×300 photo in a 10:7 frame keeps its full width, 400, with height 400×7/10 = 280,
        // which fits within 300.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Intent crop = pick(bytes.toByteArray());

        ImageCropActivitypink cropActivity = Robolectric.buildActivity(ImageCropActivitypink.class, crop)
                .setup().get();
        cropActivity.findViewById(R.id.save_btn).performClick();
        waitUntil(cropActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        // The whole width in the 10:7 frame.
        Bitmap saved = BitmapFactory.decodeFile(AppPaths.backgroundFile(false).getPath());
        assertEquals(400, saved.getWidth());
        assertEquals(280, saved.getHeight());
        // Checked both in the static flag and in the saved preference.
        assertTrue(AppPaths.isPhotoSet);
        assertTrue(activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE)
                .getBoolean("isPhotoSet", false));
        // The landscape file still holds theme 0, so a crop changes only the portrait background.
        assertEquals(darkPink, pixel(true));

        // Delivering the crop result back to the screen must refresh the preview with the
        // 280-pixel-high saved photo.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView preview = activity.findViewById(R.id.previewImage);
        assertEquals(280, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void colourPaintsOnlyTheLandscapeBackground() throws Exception {
        // Selecting the landscape radio first makes the colour go to the landscape file only.
        activity.findViewById(R.id.landscapeRadio).performClick();
        activity.findViewById(R.id.colorButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) shadowOf(dialog).getView()).getChildAt(4).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The success toast marks the end of the background write, so the files are read only
        // after it.
        waitUntil(() -> "Background Color Successfully Set".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Color.BLUE, pixel(true));
        assertEquals(darkPink, pixel(false));
        assertTrue(AppPaths.isLandscapeBgColorChanged);
        assertFalse(AppPaths.isPortraitBgColorChanged);
    }

    @Test
    public void resetBringsBackTheCurrentTheme() throws Exception {
        // Theme 1 becomes the current theme, and the portrait colour flag is set both in the
        // preferences and in the static field, as after an earlier colour change.
        activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit()
                .putInt("tmpPos", 1).putBoolean("ispotraitbgcolorchange", true).commit();
        AppPaths.isPortraitBgColorChanged = true;
        activity.findViewById(R.id.resetButton).performClick();

        ImageView preview = activity.findViewById(R.id.previewImage);
        // The preview is polled because its immediate refresh may have decoded a half-written
        // file, which previewPixel reports as 0.
        waitUntil(() -> previewPixel(preview) == lightBlue);
        assertEquals(lightBlue, pixel(false));
        assertEquals(darkPink, pixel(true));
        assertFalse(AppPaths.isPortraitBgColorChanged);
    }

    @Test
    public void resetAfterDownloadedThemeBringsBackItsBackground() throws Exception {
        // A downloaded theme's folder holds theme0/background.png.
        File folder = new File(AppPaths.downloadedThemesDir, "mint");
        new File(folder, "theme0").mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, "theme0/background.png"));
        Bitmap mint = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        mint.eraseColor(Color.GREEN);
        mint.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // A "packName" pointing at that folder must make reset use its background, green, instead
        // of a bundled theme's.
        activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit()
                .putString("packName", folder.getPath()).commit();
        activity.findViewById(R.id.resetButton).performClick();

        ImageView preview = activity.findViewById(R.id.previewImage);
        waitUntil(() -> previewPixel(preview) == Color.GREEN);
        assertEquals(Color.GREEN, pixel(false));
    }

    @Test
    public void previewShowsTheCurrentThemeOnAFreshInstall() {
        // Deleting the portrait file mimics a fresh install. A newly created screen must then
        // write and show the current theme's background, here theme 1's lightBlue.
        AppPaths.backgroundFile(false).delete();
        activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit().putInt("tmpPos", 1).commit();
        ChooseKeypadImageActivitypink fresh = Robolectric.buildActivity(ChooseKeypadImageActivitypink.class,
                new Intent().putExtra("NotificationFlg", false)).setup().get();
        ImageView preview = fresh.findViewById(R.id.previewImage);
        assertEquals(lightBlue, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void undecodablePictureSavesNothing() throws Exception {
        // With invalid image data disallowed in setUp, these bytes do not decode. The crop screen
        // must then toast, finish while being set up, and leave the portrait file and the photo
        // flag untouched.
        Intent crop = pick("not a picture".getBytes());

        ImageCropActivitypink cropActivity = Robolectric.buildActivity(ImageCropActivitypink.class, crop)
                .setup().get();
        assertEquals("Error crop image", ShadowToast.getTextOfLatestToast());
        assertTrue(cropActivity.isFinishing());
        assertEquals(darkPink, pixel(false));
        assertFalse(AppPaths.isPhotoSet);
    }

    @Test
    public void photoTakenSidewaysIsTurnedUpright() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        File file = new File(activity.getCacheDir(), "sideways.jpg");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF tag says the 400×300 picture must be turned 90°, so processBitmap must return
        // it as 300×400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap upright = ChooseKeypadImageActivitypink.processBitmap(file, photo);
        assertEquals(300, upright.getWidth());
        assertEquals(400, upright.getHeight());
    }
}
