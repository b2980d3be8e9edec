package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import mikey.dictionary.DictionaryLoadTask;

/**
 * State shared by the screens and the keyboard, read from the preferences file prefsName by
 * loadSettings. Each keyboard background is one image file per orientation under photoFolderPath.
 */
public class AppPaths {

    public static final String prefsName = "MyPhotoKeyboardPrefs";

    // The daily reminder: one day ahead, at notificationHour:notificationFinalMinute.
    public static final long notificationDelay = 24 * 60 * 60 * 1000L;
    public static final int notificationHour = 10;
    public static final int notificationMinute = 0;
    public static final int notificationFinalMinute = 30;

    /**
     * The servers the dictionaries and online themes come from; each is a setting whose default is
     * the host the app was written for.
     */
    public static String dictionaryHost = "https://dictionaries.example";
    public static String dictionaryMirrorHost = "https://dictionary-mirror.example";
    public static String listHost = "https://dictionaries.example";

    public static boolean useExecutor;
    public static String photoFolderPath;
    public static String filesDirPath;
    public static String downloadedThemesDir;
    public static int screenWidth, screenHeight;
    public static boolean isPermissionGranted, emojiSupported, isSearchActive;

    public static ArrayList<String> dictionaryWords = new ArrayList<String>();
    public static ArrayList<String> selectedLanguages = new ArrayList<String>();
    public static String dictionaryName = "English";
    public static boolean dictionaryLoaded;

    public static boolean isPhotoSet, isLandscapePhotoSet;
    public static boolean isPortraitBgColorChanged, isLandscapeBgColorChanged;
    public static int backgroundColorSetId, backgroundColorSetIdLand;
    public static boolean isStaticTheme, isOnlineTheme, isColorCodeChanged;
    public static int folderPosition, onlineSelectedThemeNo;

    public static int textColorCode = Color.WHITE, hintColorCode = Color.WHITE;
    public static int keyTransparency = 255, topBgTransparency = 255;
    // -1 until a height is saved; the progress values are the settings sliders' positions.
    public static int keyboardHeight = -1, keyboardHeightLand = -1;
    public static int keyboardHeightProgress, keyboardHeightProgressLand;
    public static boolean keySound;
    // Asset path of the font the keys are drawn with, or null for the default font.
    public static String fontName;

    public static void loadSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        filesDirPath = context.getFilesDir().getAbsolutePath();
        downloadedThemesDir = filesDirPath + "/themes";
        if (photoFolderPath == null) {
            photoFolderPath = prefs.getString("sdpath", filesDirPath + "/.MyPhotoKeyboardFolder/");
        }
        new File(photoFolderPath).mkdirs();
        dictionaryHost = prefs.getString("dictionaryHost", dictionaryHost);
        dictionaryMirrorHost = prefs.getString("dictionaryMirrorHost", dictionaryMirrorHost);
        listHost = prefs.getString("listHost", listHost);
        isPermissionGranted = prefs.getBoolean("isPermissionGranted", isPermissionGranted);
        emojiSupported = prefs.getBoolean("emojisupport", emojiSupported);
        dictionaryName = prefs.getString("dictionaryName", dictionaryName);
        String languages = prefs.getString("selectedLanguages", "");
        selectedLanguages.clear();
        if (languages.length() > 0) {
            selectedLanguages.addAll(Arrays.asList(languages.split(",")));
        }
        isPhotoSet = prefs.getBoolean("isPhotoSet", false);
        isLandscapePhotoSet = prefs.getBoolean("isLandScapePhotoSet", false);
        isPortraitBgColorChanged = prefs.getBoolean("ispotraitbgcolorchange", false);
        isLandscapeBgColorChanged = prefs.getBoolean("islandscapebgcolorchange", false);
        backgroundColorSetId = prefs.getInt("backgroundColorsetid", 0);
        backgroundColorSetIdLand = prefs.getInt("backgroundColorsetidLand", 0);
        isStaticTheme = prefs.getBoolean("staticTheme", false);
        isOnlineTheme = prefs.getBoolean("onlineThemeSelected", false);
        isColorCodeChanged = prefs.getBoolean("isColorCodeChange", false);
        folderPosition = prefs.getInt("folderPosition", 0);
        textColorCode = prefs.getInt("textColorCode", Color.WHITE);
        hintColorCode = prefs.getInt("hintColorCode", textColorCode);
        keyTransparency = prefs.getInt("KeyTrans", 255);
        topBgTransparency = prefs.getInt("transparentTopbg", 255);
        keyboardHeight = prefs.getInt("keyboardHeight", -1);
        keyboardHeightLand = prefs.getInt("keyboardHeightLand", -1);
        keyboardHeightProgress = prefs.getInt("progressDefault", 25);
        keyboardHeightProgressLand = prefs.getInt("progressDefaultLand", 50);
        keySound = prefs.getBoolean("keySound", false);
        fontName = prefs.getString("fontName", null);
    }

    /**
     * The dictionary file of a language name, cut to its base: "Spanish(LatAm)" and "German.14"
     * are Spanish.txt and German.txt.
     */
    public static File dictionaryFile(String name) {
        if (name.contains("(")) {
            name = name.substring(0, name.indexOf("("));
        } else if (name.contains(".")) {
            name = name.substring(0, name.indexOf("."));
        }
        return new File(filesDirPath + "/dictionaries", name.trim() + ".txt");
    }

    /**
     * Loads the English and the current language's words in the background when none are loaded,
     * as after a reboot or when Android starts the keyboard in a new process.
     */
    public static void loadDictionaries(Context context) {
        if (dictionaryWords.isEmpty()) {
            new DictionaryLoadTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    dictionaryFile("English"), dictionaryFile(dictionaryName));
        }
    }

    public static void saveLanguages(Context context) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString("selectedLanguages", TextUtils.join(",", selectedLanguages)).commit();
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The largest power of two that keeps both sides of the decoded image at or above the
     * requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The keyboard background file of one orientation.
     */
    public static File backgroundFile(boolean landscape) {
        return new File(photoFolderPath, landscape ? "keyboard_landscape.png" : "keyboard_portrait.png");
    }

    public static void applyThemeBackgrounds(Context context, int themeIndex) {
        applyPortraitThemeBackground(context, themeIndex);
        applyLandscapeThemeBackground(context, themeIndex);
    }

    public static void applyPortraitThemeBackground(Context context, int themeIndex) {
        copyThemeBackground(context, themeIndex, backgroundFile(false));
    }

    public static void applyLandscapeThemeBackground(Context context, int themeIndex) {
        copyThemeBackground(context, themeIndex, backgroundFile(true));
    }

    /**
     * Writes the current theme's background into the file of one orientation: the downloaded
     * theme's when pref "packName" holds its folder, otherwise the bundled theme at pref "tmpPos".
     */
    public static void applyCurrentThemeBackground(Context context, boolean landscape) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String packName = prefs.getString("packName", context.getPackageName());
        if (packName.equals(context.getPackageName())) {
            copyThemeBackground(context, prefs.getInt("tmpPos", 0), backgroundFile(landscape));
        } else {
            copyFile(new File(packName, "theme0/background.png"), backgroundFile(landscape));
        }
    }

    /**
     * Copies the bundled theme's image from the asset folder background/, where the images stand
     * in theme order.
     */
    private static void copyThemeBackground(Context context, int themeIndex, File destination) {
        try {
            String[] names = context.getAssets().list("background");
            Arrays.sort(names);
            InputStream in = context.getAssets().open("background/" + names[themeIndex]);
            destination.getParentFile().mkdirs();
            copy(in, destination);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            copy(in, to);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes what is left of the stream to the file; the stream stays open.
     */
    public static void copy(InputStream in, File destination) throws IOException {
        OutputStream out = new FileOutputStream(destination);
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
    }
}
