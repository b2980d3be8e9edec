/*
 * Shows one downloaded theme that is stored as a folder on disk, and applies it to the keyboard.
 * onCreate takes the theme folder from the packName extra and lists the folder's themethumb
 * subfolder. It then builds the title from the folder name and marks the theme as applied when the
 * first thumbnail matches the saved selectedTheme preference. onClick writes the theme's settings
 * through the shared preferences editor and sends a KEYBOARD_THEME_CHANGED broadcast; when a
 * custom photo or background color is set, it asks in a dialog first. The banner and interstitial
 * ads load in onCreate, and the interstitial can show when the user presses back.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import mikey.online.ImageLoader;

public class ApplyDownloadedSingleThemeActivitypink extends android.support.v4.app.FragmentActivity implements View.OnClickListener {
    /**
     * Set to the newly created activity in onCreate and never cleared in this class, so it can
     * refer to an activity that has already finished.
     */
    public static ApplyDownloadedSingleThemeActivitypink instance;
    boolean applying;

    /**
     * Filled from thumbnailPaths in the same order. Element 0 is the thumbnail used for the
     * preview, for the already-applied check and as the stored selectedTheme value.
     */
    ArrayList<String> themeThumbs;
    String themeFolderPath;
    String[] thumbnailPaths;
    boolean isSelectedAll;
    ImageView checkboxImage;
    TextView titleText;
    ImageButton applyButton;
    ImageView themeImage;
    /**
     * Both this path and keyboardBitmap are set only when keyboard_image.png exists in the app's
     * files directory; otherwise both stay null.
     */
    String keyboardImagePath;
    Bitmap keyboardBitmap;
    ImageLoader imageLoader;
    PopupWindow popupWindow;
    String[] menuItemsName;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    InterstitialAd interstitialAd;

    public ApplyDownloadedSingleThemeActivitypink() {
        this.themeThumbs = new ArrayList<>();
        this.keyboardImagePath = null;
        this.keyboardBitmap = null;
        this.menuItemsName = new String[]{"Tell Your Friend", "Rate Us"};
    }

    // Collects the paths of the files in a subfolder of the theme folder, at most seven
    private String[] listThemeFiles(String dir) {
        // The result always has length 7, and slots past the number of files stay null. A missing
        // folder gives seven nulls. The loop has no bound, so an eighth file throws inside the
        // try; the catch then returns the array holding the first seven paths.
        String[] names = new String[7];
        int i = 0;
        try {
            File file = new File(this.themeFolderPath + "/" + dir);
            if (!file.exists() || !file.isDirectory()) {
                return names;
            }
            // The order is whatever listFiles returns, and the platform does not promise it is
            // sorted, so "first thumbnail" means first in that order.
            for (File child : file.listFiles()) {
                names[i++] = child.getAbsolutePath();
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    @SuppressLint({"NewApi"})
    public void showSettingsPopup(Context context, ImageButton imageButton) {
        // A non-null background lets the focusable, outside-touchable window close when the user
        // taps outside it.
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
        this.popupWindow.setContentView(layout);
        LinearLayout settingsLayout = (LinearLayout) layout.findViewById(R.id.llSetting);
        LinearLayout rateLayout = (LinearLayout) layout.findViewById(R.id.llRate);
        LinearLayout moreLayout = (LinearLayout) layout.findViewById(R.id.llMore);

        settingsLayout.setOnClickListener(new DownloadedSettingsClickListener(this));
        rateLayout.setOnClickListener(new DownloadedRateClickListener(this));
        moreLayout.setOnClickListener(new DownloadedMoreClickListener(this));

        this.popupWindow.setFocusable(true);
        this.popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(true);
        // Drops the popup below the settings button, 20 pixels lower than its edge.
        this.popupWindow.showAsDropDown(imageButton, 0, 20);
    }

    /**
     * Shows the interstitial only if it has finished loading, and swallows any error. This way
     * back navigation always reaches super.onBackPressed(), which closes the activity.
     */
    public void onBackPressed() {
        try {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The toast, the disabled button and the visible checkbox appear at once, even on the
        // dialog path before the user answers.
        Toast.makeText(this.getApplicationContext(), "Successfully Applied This Theme.", Toast.LENGTH_LONG).show();
        this.applyButton.setEnabled(false);
        this.applyButton.setClickable(false);
        this.checkboxImage.setVisibility(View.VISIBLE);
        this.isSelectedAll = false;
        this.applying = true;
        this.applying = false;
        // These edits wait in the editor until an apply or commit below. Both packName and
        // folderName get the theme folder path. Key and top-background transparency are reset to
        // fully opaque 255, both in AppPaths and in the preferences.
        this.editor.putBoolean("isColorCodeChange", false);
        this.editor.putBoolean("isSelectedAll", false);
        this.editor.putBoolean("staticTheme", false);
        this.editor.putString("packName", this.themeFolderPath);
        this.editor.putString("folderName", this.themeFolderPath);
        AppPaths.keyTransparency = 255;
        this.editor.putInt("KeyTrans", 255);
        this.editor.putInt("transparentTopbg", AppPaths.topBgTransparency = 255);
        this.editor.putString("selectedTheme", this.themeThumbs.get(0));
        // apply() saves in the background and commit() saves synchronously; AppPaths.useExecutor
        // picks which one runs.
        if (AppPaths.useExecutor) {
            this.editor.apply();
        } else {
            this.editor.commit();
        }
        // The extras name the downloaded theme folder and theme number 0, which matches the theme0
        // subfolder that the color code is read from below.
        Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("isSelectAll", false);
        intent.putExtra("onlineSelectedPackageName", this.themeFolderPath);
        intent.putExtra("packName", this.themeFolderPath);
        intent.putExtra("folderName", this.themeFolderPath);
        intent.putExtra("onlineSelectedThemeNo", 0);
        int textColor = -1;
        try {
            // The text color is the pixel in the middle of the theme's color code image
            Bitmap colorCode = BitmapFactory.decodeFile(this.themeFolderPath + "/" + "theme" + 0 + "/" + "colorcode.png");
            // decodeFile returns null for a missing or unreadable file, and the resulting
            // exception leaves textColor at -1, which as an ARGB color is opaque white. A 10×10 image is
            // sampled at (5, 5).
            textColor = colorCode.getPixel(colorCode.getWidth() / 2, colorCode.getHeight() / 2);
        } catch (Exception ignored) {

        }
        intent.putExtra("textColorCode", textColor);
        // This branch runs only when no portrait or landscape photo is set and no background color
        // has been changed, so the theme replaces nothing the user chose.
        if (!AppPaths.isPhotoSet && !AppPaths.isLandscapePhotoSet && !AppPaths.isPortraitBgColorChanged && !AppPaths.isLandscapeBgColorChanged) {
            AppPaths.isLandscapeBgColorChanged = AppPaths.isPortraitBgColorChanged = false;
            this.editor.putBoolean("ispotraitbgcolorchange", false);
            this.editor.putBoolean("islandscapebgcolorchange", false);

            if (AppPaths.isPhotoSet || AppPaths.isLandscapePhotoSet) {
                if (!AppPaths.isLandscapePhotoSet) {
                    AppPaths.isLandscapePhotoSet = false;
                    this.editor.putBoolean("isLandScapePhotoSet", false);
                } else {
                    AppPaths.isPhotoSet = false;
                    this.editor.putBoolean("isPhotoSet", false);
                }
            } else {
                AppPaths.isPhotoSet = AppPaths.isLandscapePhotoSet = false;
                this.editor.putBoolean("isPhotoSet", false);
                this.editor.putBoolean("isLandScapePhotoSet", false);
            }

            this.editor.putBoolean("photochange", true);
            if (AppPaths.useExecutor) {
                this.editor.apply();
            } else {
                this.editor.commit();
            }
            // The edits are saved before the broadcast goes out and the activity closes.
            this.sendBroadcast(intent);
            this.finish();
        } else {
            // Otherwise the choice moves to a dialog that cannot be cancelled. Both listeners
            // receive the prepared intent, so sending it and any further saving happen in them.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new DownloadedConfirmYesListener(this, intent)).setNegativeButton("No", new DownloadedConfirmNoListener(this, intent)).show();
        }
        // Runs on both paths. On the dialog path it runs before the user answers, because show()
        // does not block.
        AppPaths.onlineSelectedThemeNo = 0;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_apply_single_theme_pink);
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) this.findViewById(R.id.adView)).loadAd(adRequest);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.photo_full));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(interstitialRequest);
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "book.otf");
        TextView headerText = (TextView) this.findViewById(R.id.keyboardstyletext);
        headerText.setTypeface(typeface);
        // The packName extra must be present. For a value such as a/b/c.png, the folder path
        // becomes a/b, the parent of the named file.
        this.themeFolderPath = this.getIntent().getStringExtra("packName").toString();
        this.themeFolderPath = this.themeFolderPath.substring(0, this.themeFolderPath.lastIndexOf("/"));
        this.findViewById(R.id.BackButton).setOnClickListener(new ThemeBackClickListener(this));
        ImageButton settingButton = (ImageButton) this.findViewById(R.id.btnkeyboardSetting);
        settingButton.setOnClickListener(new DownloadedSettingButtonListener(this, settingButton));
        instance = this;
        // instance is set just above because the loader is given the activity as its context.
        this.imageLoader = new ImageLoader(instance, this.themeFolderPath);
        this.preferences = this.getSharedPreferences(AppPaths.prefsName, MODE_PRIVATE);
        this.editor = this.preferences.edit();
        // A saved select-all flag stays true only if the saved folderName equals this theme's
        // folder and no static theme is active. In every other case it becomes false.
        this.isSelectedAll = this.preferences.getBoolean("isSelectedAll", false);
        String savedFolderName = this.preferences.getString("folderName", "0beauty_girl");
        if (this.isSelectedAll) {
            if (!this.themeFolderPath.equals(savedFolderName)) {
                this.isSelectedAll = false;
            }

            if (AppPaths.isStaticTheme) {
                this.isSelectedAll = false;
            }
        } else {
            this.isSelectedAll = false;
        }

        // thumbnailPaths always has seven entries, so themeThumbs can receive null paths after the
        // real ones.
        this.thumbnailPaths = this.listThemeFiles("themethumb");

        for (int index = 0; index < this.thumbnailPaths.length; ++index) {
            this.themeThumbs.add(this.thumbnailPaths[index]);
        }

        String selectedTheme = this.preferences.getString("selectedTheme", "");
        File keyboardImage = new File(this.getFilesDir().getAbsolutePath() + "/keyboard_image.png");
        if (keyboardImage.exists()) {
            this.keyboardImagePath = this.getFilesDir().getAbsolutePath() + "/keyboard_image.png";
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.keyboardBitmap = BitmapFactory.decodeFile(this.keyboardImagePath, options);
        }

        this.checkboxImage = (ImageView) this.findViewById(R.id.iv_checkbox);
        this.themeImage = (ImageView) this.findViewById(R.id.ivTheme);
        this.applyButton = (ImageButton) this.findViewById(R.id.ApplyTheme);
        this.titleText = (TextView) this.findViewById(R.id.keyboardstyletext);
        // The leading 0 is skipped by the title code below. For a folder named pink rose,
        // themeName is 0pink rose and the title becomes Pink Rose Theme. Only the first letter and
        // the letter after the last space are upper-cased.
        String themeName = "0" + this.themeFolderPath.substring(this.themeFolderPath.lastIndexOf("/") + 1, this.themeFolderPath.length());

        try {
            if (themeName.contains(" ")) {
                this.titleText.setText(themeName.toUpperCase().subSequence(1, 2) + themeName.substring(2, themeName.lastIndexOf(" ")) + " " + themeName.substring(themeName.lastIndexOf(" ") + 1, themeName.lastIndexOf(" ") + 2).toUpperCase() + themeName.substring(themeName.lastIndexOf(" ") + 2, themeName.length()) + " Theme");
            } else {
                this.titleText.setText(themeName.toUpperCase().subSequence(1, 2) + themeName.substring(2, themeName.length()) + " Theme");
            }
        } catch (Exception e) {
            // An empty folder name makes subSequence(1, 2) throw, and the code lands here.
            this.titleText.setText("Keyboard Theme");
        }

        this.applyButton.setOnClickListener(this);
        // A match with the saved selectedTheme means this theme is already applied. The checkbox
        // is shown and the button is disabled; otherwise the checkbox is hidden.
        if (selectedTheme.equals(this.themeThumbs.get(0))) {
            this.checkboxImage.setVisibility(View.VISIBLE);
            this.applyButton.setEnabled(false);
            this.applyButton.setClickable(false);
        } else {
            this.checkboxImage.setVisibility(View.GONE);
        }

        // The ImageLoader, built with the theme folder, loads the first thumbnail into the
        // preview.
        this.imageLoader.displayImage(this.themeThumbs.get(0), this.themeImage);
    }
}
