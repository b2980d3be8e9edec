/*
 * Shows one theme bundled in the app's assets and applies it to the keyboard. onCreate reads the
 * folder name, position and static flag from the intent and lists that asset folder into
 * themeItems. It then builds the title from the folder name and marks the theme as applied when
 * its first image matches the saved selectedTheme. onClick records the theme in the shared
 * preferences and sets the text and hint colors from SimpleGreenIME.themeColors. It then has
 * AppPaths apply the portrait and landscape backgrounds, or asks in a dialog first when a custom
 * photo or background color would be replaced. The preferences come from
 * ListThemeActivitypink.instance, so that activity must have been created before this one.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import java.io.IOException;
import java.util.ArrayList;

import mikey.adapter.ThemeItem;
import mikey.online.ListThemeActivitypink;

public class ApplySingleThemeActivitypink extends android.support.v4.app.FragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate; the confirmation dialog in onClick is built on it.
     */
    static Activity instance;
    TextView titleText;
    ImageView checkboxImage;
    ImageButton applyButton;
    ImageView themeImage;
    InterstitialAd interstitialAd;
    /**
     * Index into SimpleGreenIME.themeColors and into the AppPaths background calls. onClick sets
     * it from folderPosition.
     */
    int themeIndex;
    boolean applying;
    PopupWindow popupWindow;

    /**
     * Names, not paths, of the files in the theme's asset folder, as listed in onCreate.
     */
    String[] themeFiles;
    String[] backgroundFiles;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    boolean isSelectedAll;
    String folderName;
    /**
     * Position from the intent, 0 by default. It is saved as theme_no and folderPosition, and
     * through themeIndex as tmpPos.
     */
    int folderPosition;
    boolean isStaticTheme;

    String keyboardImagePath;
    Bitmap keyboardBitmap;
    ArrayList<ThemeItem> themeItems;
    String[] menuItemsName;

    public ApplySingleThemeActivitypink() {
        this.keyboardImagePath = null;
        this.keyboardBitmap = null;
        this.themeItems = new ArrayList<>();
        this.menuItemsName = new String[]{"Tell Your Friend", "Rate Us"};
    }

    /**
     * AssetManager.list returns the entry names under path, and an empty array when nothing is
     * there.
     */
    private String[] listAssets(String path) throws IOException {
        return getAssets().list(path);
    }

    @SuppressLint({"NewApi"})
    public void showSettingsPopup(Context context, ImageButton settingButton) {
        this.popupWindow = new PopupWindow(this);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);
        this.popupWindow.setContentView(layout);
        LinearLayout settingsLayout = (LinearLayout) layout.findViewById(R.id.llSetting);
        LinearLayout rateLayout = (LinearLayout) layout.findViewById(R.id.llRate);
        LinearLayout moreLayout = (LinearLayout) layout.findViewById(R.id.llMore);
        settingsLayout.setOnClickListener(new ThemeSettingsClickListener(this));
        rateLayout.setOnClickListener(new ThemeRateClickListener(this));
        moreLayout.setOnClickListener(new ThemeMoreClickListener(this));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.showAsDropDown(settingButton, 0, 20);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View view) {
        // The toast, the disabled button and the visible checkbox appear at once, even on the
        // dialog path before the user answers.
        Toast.makeText(getApplicationContext(), "Successfully Applied This Theme.", Toast.LENGTH_LONG).show();
        this.applyButton.setEnabled(false);
        this.applyButton.setClickable(false);
        this.checkboxImage.setVisibility(View.VISIBLE);
        this.isSelectedAll = false;
        AppPaths.isColorCodeChanged = false;
        this.editor.putBoolean("isColorCodeChange", false);
        this.applying = true;
        this.applying = false;
        // Edits gather here. The apply or commit at the end of the method saves them on every
        // path, including after finish() and before the dialog is answered.
        AppPaths.isStaticTheme = this.isStaticTheme;
        this.editor.putInt("theme_no", this.folderPosition);
        this.editor.putBoolean("isSelectedAll", false);
        this.editor.putBoolean("staticTheme", this.isStaticTheme);
        this.editor.putString("selectedTheme", this.themeItems.get(0).imagePath.replace("file:///android_asset/", ""));
        this.editor.putString("folderName", this.folderName);
        this.editor.putInt("folderPosition", this.folderPosition);
        this.editor.putBoolean("onlineThemeSelected", false);
        this.editor.putInt("KeyTrans", 255);
        AppPaths.keyTransparency = 255;
        AppPaths.topBgTransparency = 255;
        this.editor.putInt("transparentTopbg", 255);
        // packName is set to the app's own package name, and the online flag is cleared.
        this.editor.putString("packName", getPackageName());
        AppPaths.isOnlineTheme = false;
        this.themeIndex = this.folderPosition;
        switch (this.folderPosition) {
            case 0:
                this.themeIndex = 0;
                break;
            case 1:
                this.themeIndex = 1;
                break;
            case 2:
                this.themeIndex = 2;
                break;
            case 3:
                this.themeIndex = 3;
                break;
        }
        // Colors are set only when the array exists and has an entry at themeIndex. Otherwise the
        // previous text and hint colors stay as they are.
        if (!(SimpleGreenIME.themeColors == null || SimpleGreenIME.themeColors.length <= this.themeIndex)) {
            AppPaths.hintColorCode = AppPaths.textColorCode = SimpleGreenIME.themeColors[this.themeIndex];
            this.editor.putInt("textColorCode", SimpleGreenIME.themeColors[this.themeIndex]);
            this.editor.putInt("hintColorCode", SimpleGreenIME.themeColors[this.themeIndex]);
        }
        // Goes ahead without asking when the theme is static, or when no portrait or landscape
        // photo is set and no background color has been changed.
        if (this.isStaticTheme || !(AppPaths.isPhotoSet || AppPaths.isLandscapePhotoSet || AppPaths.isPortraitBgColorChanged || AppPaths.isLandscapeBgColorChanged)) {
            // A static theme keeps any user photo. With no photo set, both backgrounds are
            // applied. With only the portrait photo set, only the landscape background is applied.
            // With the landscape photo set, only the portrait background is applied.
            if (this.isStaticTheme) {
                if (!(AppPaths.isPhotoSet || AppPaths.isLandscapePhotoSet)) {
                    AppPaths.applyThemeBackgrounds(getApplicationContext(), this.themeIndex);
                } else if (!AppPaths.isLandscapePhotoSet) {
                    AppPaths.isLandscapePhotoSet = false;
                    AppPaths.applyLandscapeThemeBackground(getApplicationContext(), this.themeIndex);
                } else {
                    AppPaths.applyPortraitThemeBackground(getApplicationContext(), this.themeIndex);
                }
                finish();
            } else {
                // A non-static theme reaches this point only when no photo is set and no color has
                // changed. So it applies both backgrounds and stores all four photo and color
                // flags as false.
                AppPaths.isLandscapeBgColorChanged = AppPaths.isPortraitBgColorChanged = false;
                this.editor.putBoolean("ispotraitbgcolorchange", false);
                this.editor.putBoolean("islandscapebgcolorchange", false);
                if (AppPaths.isPhotoSet || AppPaths.isLandscapePhotoSet) {
                    if (!AppPaths.isLandscapePhotoSet) {
                        AppPaths.isLandscapePhotoSet = false;
                        this.editor.putBoolean("isLandScapePhotoSet", false);
                        AppPaths.applyLandscapeThemeBackground(getApplicationContext(), this.themeIndex);
                    } else {
                        AppPaths.isPhotoSet = false;
                        this.editor.putBoolean("isPhotoSet", false);
                        AppPaths.applyPortraitThemeBackground(getApplicationContext(), this.themeIndex);
                    }
                } else {
                    AppPaths.applyThemeBackgrounds(getApplicationContext(), this.themeIndex);
                    AppPaths.isPhotoSet = AppPaths.isLandscapePhotoSet = false;
                    this.editor.putBoolean("isPhotoSet", false);
                    this.editor.putBoolean("isLandScapePhotoSet", false);
                }
                if (AppPaths.useExecutor) {
                    this.editor.apply();
                } else {
                    this.editor.commit();
                }
                finish();
            }
        } else {
            // A custom photo or background color is set: ask before replacing it
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setCancelable(false);
            builder.setMessage(R.string.Alert_string).setPositiveButton("Yes", new ThemeConfirmYesListener(this)).setNegativeButton("No", new ThemeConfirmNoListener(this)).show();
        }
        // tmpPos and AppPaths.folderPosition are recorded on every path, and then the whole batch
        // of edits is saved.
        this.editor.putInt("tmpPos", this.themeIndex);
        AppPaths.folderPosition = this.folderPosition;
        if (AppPaths.useExecutor) {
            this.editor.apply();
        } else {
            this.editor.commit();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_apply_single_theme_pink);
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) findViewById(R.id.adView)).loadAd(adRequest);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.photo_full));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(interstitialRequest);
        this.interstitialAd.setAdListener(new ThemeInterstitialAdListener(this));
        instance = this;
        TextView textViewHeader = (TextView) findViewById(R.id.keyboardstyletext);
        textViewHeader.setTypeface(Typeface.createFromAsset(getAssets(), "book.otf"));
        findViewById(R.id.BackButton).setOnClickListener(new ThemeBackButtonListener(this));
        ImageButton settingButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        settingButton.setOnClickListener(new ThemeSettingButtonListener(this, settingButton));
        // Needs ListThemeActivitypink.instance to be set. A named preferences file is shared
        // across the app, so any context of this app reaches the same data.
        this.preferences = ListThemeActivitypink.instance.getSharedPreferences(AppPaths.prefsName, MODE_PRIVATE);
        this.editor = this.preferences.edit();
        this.isSelectedAll = this.preferences.getBoolean("isSelectedAll", false);
        String savedFolderName = this.preferences.getString("folderName", "0beauty_girl");
        // The folderName extra must be present. Every .png is removed, so 0beauty_girl.png gives
        // 0beauty_girl, the name of the asset folder.
        this.folderName = getIntent().getStringExtra("folderName").replace(".png", "");
        this.isStaticTheme = getIntent().getBooleanExtra("staticTheme", false);
        // A saved select-all flag stays true only when the saved folderName is this same folder.
        if (this.isSelectedAll && !this.folderName.equals(savedFolderName)) {
            this.isSelectedAll = false;
        }
        this.folderPosition = getIntent().getIntExtra("folderPosition", 0);
        try {
            this.themeFiles = listAssets(this.folderName);
            this.backgroundFiles = listAssets("background");
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
        for (int i = 0; i < this.themeFiles.length; i++) {
            ThemeItem themeItem = new ThemeItem();
            themeItem.imagePath = "file:///android_asset/" + this.folderName + "/" + this.themeFiles[i];
            this.themeItems.add(themeItem);
        }
        // Adds back the prefix that onClick strips, so the value can be compared with imagePath.
        String selectedTheme = "file:///android_asset/" + this.preferences.getString("selectedTheme", "0beauty_girl/beauty_girl 1.png");
        if (file.exists()) {
            this.keyboardImagePath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.keyboardBitmap = BitmapFactory.decodeFile(this.keyboardImagePath, options);
        }
        this.checkboxImage = (ImageView) findViewById(R.id.iv_checkbox);
        this.themeImage = (ImageView) findViewById(R.id.ivTheme);
        this.applyButton = (ImageButton) findViewById(R.id.ApplyTheme);
        this.titleText = (TextView) findViewById(R.id.keyboardstyletext);
        // folderName already starts with the character that the title code skips, so 0beauty_girl
        // gives Beauty_girl Theme. With a space, as in 0pink rose, the letter after the last space
        // is also upper-cased, giving Pink Rose Theme. Names shorter than two characters throw and
        // get the fallback title.
        try {
            if (this.folderName.contains(" ")) {
                this.titleText.setText(this.folderName.toUpperCase().subSequence(1, 2) + this.folderName.substring(2, this.folderName.lastIndexOf(" ")) + " " + this.folderName.substring(this.folderName.lastIndexOf(" ") + 1, this.folderName.lastIndexOf(" ") + 2).toUpperCase() + this.folderName.substring(this.folderName.lastIndexOf(" ") + 2, this.folderName.length()) + " Theme");
            } else {
                this.titleText.setText(this.folderName.toUpperCase().subSequence(1, 2) + this.folderName.substring(2, this.folderName.length()) + " Theme");
            }
        } catch (Exception e) {
            this.titleText.setText("Keyboard Theme");
        }
        this.applyButton.setOnClickListener(this);
        // Compares full asset URLs. A match means the theme is already applied: the checkbox shows
        // and the button is disabled; otherwise the checkbox is hidden.
        if (selectedTheme.equals(this.themeItems.get(0).imagePath)) {
            this.checkboxImage.setVisibility(View.VISIBLE);
            this.applyButton.setEnabled(false);
            this.applyButton.setClickable(false);
        } else {
            this.checkboxImage.setVisibility(View.GONE);
        }
        // Picasso loads the first item's asset URL into the preview.
        com.squareup.picasso.Picasso.with(instance).load(this.themeItems.get(0).imagePath).into(this.themeImage);
    }
}
