/*
 * Sets the keyboard app up in onCreate in a fixed order, then only reacts to taps by opening other
 * screens. Setup picks storage paths, handles permissions, saves preferences, and loads settings
 * and screen size into AppPaths. It also starts a copy when dictionaries/English.txt is missing
 * and starts background dictionary loading. A single SharedPreferences editor is shared by
 * onCreate, setEmojiSupport and onRequestPermissionsResult. Each saves it with apply when
 * AppPaths.useExecutor is set and with commit otherwise. The public statics currentActivity and
 * tempPhotoFile are assigned here on every creation.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.provider.UserDictionary;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.RippleView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import mikey.dictionary.DictionaryLoadTask;
import mikey.online.ListThemeActivitypink;

/**
 * Home screen of the keyboard app. It fills shared values in AppPaths, copies and loads the
 * English dictionary, and opens keyboard setup unless this input method is both enabled and the
 * default. RippleView taps arrive in onComplete; the settings button arrives in onClick.
 */
public class StartHomeActivitypink extends android.support.v4.app.FragmentActivity implements View.OnClickListener,
        RippleView.OnRippleCompleteListener {

    /**
     * Request code for the keyboard setup screen; onActivityResult closes this screen when that
     * request returns anything but RESULT_OK.
     */
    private int settingsRequestCode = 123;
    /**
     * Matched in onRequestPermissionsResult to pick out the storage permission answer.
     */
    int permissionRequestCode = 2122;
    /**
     * Both flags are computed once in onCreate and are not refreshed when the user returns from
     * setup.
     */
    boolean isKeyboardEnabled;
    boolean isDefaultKeyboard;
    ImageButton keyboardSettingButton;
    File keyboardImageFile;
    /**
     * Replaced by a new popup on each showSettingsPopup call; the row listeners dismiss whichever
     * popup this field holds at that moment.
     */
    PopupWindow settingsPopup;
    String[] menuTitles = {"Tell Your Friend", "Rate Us"};
    SharedPreferences prefs;
    /**
     * Puts from several methods pile up in this one editor until the next apply or commit saves
     * them all together.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Points at the most recently created instance of this screen.
     */
    public static Activity currentActivity;
    /**
     * Lives on the external storage root when storage is mounted, otherwise in the internal files
     * directory.
     */
    public static File tempPhotoFile;
    RippleView themeLayout, imageLayout, fontLayout, langLayout, dictionaryLayout, settingLayout, tellFriendLayout, rateUsLayout;

    /**
     * Sets up the Universal Image Loader singleton with thread priority 3 and only one cached size
     * per image in memory. Disk cache file names are MD5 hashes, and tasks run last in, first out,
     * so the newest request is processed first.
     */
    public static void initImageLoader(Context context) {


        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * Streams an asset into destinationFile in 1024-byte chunks. Try-with-resources closes both
     * streams even when a read or write fails. Any IOException, including a missing asset, is
     * reported only by a long toast. Nothing is thrown to the caller, and a partly written file
     * can remain.
     */
    void copyAssetToFile(String assetName, File destinationFile) {

        AssetManager assets = getAssets();
        try (InputStream inputStream = assets.open(assetName);
                OutputStream outputStream = new FileOutputStream(destinationFile)) {
            byte[] b = new byte[1024];
            int read;

            // read returns -1 at end of stream. Only the count actually read is written, so the
            // final short chunk carries no leftover bytes from the buffer.
            while ((read = inputStream.read(b)) != -1) {

                outputStream.write(b, 0, read);
            }
        } catch (IOException e) {

            Toast.makeText(getApplicationContext(), "Failed to copy english dictionary",
                    Toast.LENGTH_LONG).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the display awake while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_main);



        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);
        initImageLoader(getApplicationContext());
        Typeface tf = Typeface.createFromAsset(getAssets(), "book.otf");

        TextView myTextView = (TextView) findViewById(R.id.textHeader);
        myTextView.setTypeface(tf);

        // Loads the selected dictionary only while the shared word list is still empty, so a word
        // list already in memory is kept.
        if (AppPaths.dictionaryWords.size() < 1)
            loadDictionaryFile();

        // From Honeycomb on, tasks here and in ResetBackgroundClickListener run on the thread-pool
        // executor and preference edits are saved with apply. Earlier versions use execute and
        // commit.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            AppPaths.useExecutor = true;
        }

        // With external storage mounted, the temporary photo goes to the storage root and the
        // photo folder goes under the app's external files directory. Otherwise both live under
        // the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
            try {

                AppPaths.photoFolderPath = getExternalFilesDir(null).getAbsolutePath()
                        + "/.MyPhotoKeyboardFolder/";

            } catch (Exception e) {

                // getExternalFilesDir can return null when storage is unavailable; the exception
                // that follows lands here and the folder falls back to internal storage.
                AppPaths.photoFolderPath = getFilesDir().getAbsolutePath()
                        + "/.MyPhotoKeyboardFolder/";
            }
        } else {

            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpeg");
            AppPaths.photoFolderPath = getFilesDir().getAbsolutePath() + "/.MyPhotoKeyboardFolder/";
        }

        prefs = getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // From Marshmallow on, storage access is a runtime permission, so it is requested here and
        // recorded later in onRequestPermissionsResult. Older versions grant it at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestStoragePermissions();
        } else {


            // Only Lollipop and Lollipop MR1 reach this check, since Marshmallow and later take
            // the branch above. Any usage-stats mode other than MODE_ALLOWED for this uid and
            // package shows the dialog that links to usage access settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        android.os.Process.myUid(), getPackageName());

                boolean isPermissionGranted = (mode == AppOpsManager.MODE_ALLOWED);
                if (!isPermissionGranted) {

                    showPermissionDialog();
                }
            }
            // Set to true without a check, because install-time permissions are already held below
            // Marshmallow. The put is saved by the apply or commit further down.
            AppPaths.isPermissionGranted = true;
            prefsEditor.putBoolean("isPermissionGranted", true);
        }

        // mkdirs also creates missing parents. If creating the folder throws, the path switches to
        // internal storage and creation is tried again there.
        try {
            File folder = new File(AppPaths.photoFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            AppPaths.photoFolderPath = getFilesDir().getAbsolutePath() + "/.MyPhotoKeyboardFolder/";
            File folder = new File(AppPaths.photoFolderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }

        // Remembers the photo folder under "sdpath" on first run. isFirst is still true at this
        // point because it is only put as false near the end of onCreate.
        if (prefs.getBoolean("isFirst", true)) {

            prefsEditor.putString("sdpath", AppPaths.photoFolderPath);
        }

        currentActivity = this;

        // Saves every put made so far, including the permission flag and sdpath, before
        // AppPaths.loadSettings is called.
        if (AppPaths.useExecutor) {
            prefsEditor.apply();
        } else {
            prefsEditor.commit();
        }

        AppPaths.loadSettings(StartHomeActivitypink.this);
        // Stores the screen size in pixels in AppPaths; DecodeImageTask scales picked images
        // against this width and height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppPaths.screenWidth = metrics.widthPixels;
        AppPaths.screenHeight = metrics.heightPixels;

        // Must be set before the keyboard image and dictionary paths below are built from it.
        AppPaths.filesDirPath = getFilesDir().getAbsolutePath();

        keyboardImageFile = new File(AppPaths.filesDirPath + "/keyboard_image.png");

        File dictionariesFolder = new File(AppPaths.filesDirPath + "/dictionaries");
        if (!dictionariesFolder.exists()) {

            dictionariesFolder.mkdirs();
        }

        File englishDictionaryFile = new File(dictionariesFolder.getAbsolutePath() + "/English.txt");
        // Only a missing English.txt triggers the copy, which runs in CopyEnglishDictionaryTask
        // while onCreate carries on.
        if (!englishDictionaryFile.exists()) {

            if (AppPaths.useExecutor) {

                new CopyEnglishDictionaryTask(StartHomeActivitypink.this, englishDictionaryFile).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);

            } else {

                new CopyEnglishDictionaryTask(StartHomeActivitypink.this, englishDictionaryFile)
                        .execute();
            }
        }

        // Starts loading words with the argument "load" unless AppPaths already marks the
        // dictionary as loaded. The task runs alongside the rest of onCreate.
        if (!AppPaths.dictionaryLoaded) {

            LoadDictionaryWordsTask loadDictionaryWordsTask = new LoadDictionaryWordsTask(StartHomeActivitypink.this);

            if (AppPaths.useExecutor) {

                loadDictionaryWordsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "load");

            } else {
                loadDictionaryWordsTask.execute("load");
            }
        }

        isKeyboardEnabled = isImeEnabled();
        isDefaultKeyboard = isDefaultIme();

        // Setup opens when this input method is either disabled or not the default, and
        // onActivityResult finishes the home screen unless setup returns RESULT_OK.
        if (!isKeyboardEnabled || !isDefaultKeyboard) {

            Intent intent = new Intent(getApplicationContext(), SetKeypadKeyBoardActivitypink.class);
            startActivityForResult(intent, settingsRequestCode);
        }

        keyboardSettingButton = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        keyboardSettingButton.setOnClickListener(this);

        themeLayout = (RippleView) findViewById(R.id.ThemeLay);
        imageLayout = (RippleView) findViewById(R.id.ImageLay);
        langLayout = (RippleView) findViewById(R.id.LangLay);
        fontLayout = (RippleView) findViewById(R.id.FontLay);
        dictionaryLayout = (RippleView) findViewById(R.id.DictionaryLay);
        settingLayout = (RippleView) findViewById(R.id.SettingLay);
        tellFriendLayout = (RippleView) findViewById(R.id.TellFriednLay);
        rateUsLayout = (RippleView) findViewById(R.id.rateusLay);


        // Every row reports to onComplete, which picks the screen to open from the view id.
        themeLayout.setOnRippleCompleteListener(this);
        imageLayout.setOnRippleCompleteListener(this);
        langLayout.setOnRippleCompleteListener(this);
        fontLayout.setOnRippleCompleteListener(this);
        dictionaryLayout.setOnRippleCompleteListener(this);
        settingLayout.setOnRippleCompleteListener(this);
        tellFriendLayout.setOnRippleCompleteListener(this);
        rateUsLayout.setOnRippleCompleteListener(this);


        // First-run defaults for theme, folder, text colour and related values. isFirst is put as
        // false in the same batch, so later launches skip this block once the save below has gone
        // through.
        if (prefs.getBoolean("isFirst", true)) {

            prefsEditor.putInt("theme_no", 0);
            prefsEditor.putBoolean("isSelectedAll", false);
            prefsEditor.putBoolean("staticTheme", false);
            prefsEditor.putString("selectedTheme", "0beauty_girl/beauty_girl 1.png");
            prefsEditor.putString("folderName", "0beauty_girl");
            prefsEditor.putInt("folderPosition", 0);
            prefsEditor.putString("packName", getPackageName());
            prefsEditor.putBoolean("isFirst", false);
            prefsEditor.putInt("textColorCode", Color.WHITE);
            prefsEditor.putInt("tmpPos", 0);

            // setEmojiSupport only puts its flag into the shared editor; the apply or commit just
            // below saves it.
            setEmojiSupport();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                AppPaths.useExecutor = true;
            }

            if (AppPaths.useExecutor) {
                prefsEditor.apply();
            } else {
                prefsEditor.commit();
            }
        }
    }

    /**
     * Records the storage permission answer in AppPaths and in preferences, saving at once. Only
     * the first result is checked, which is READ_EXTERNAL_STORAGE in the order
     * requestStoragePermissions uses. A denial stores false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // an interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                AppPaths.isPermissionGranted = true;
                prefsEditor.putBoolean("isPermissionGranted", true);
                if (AppPaths.useExecutor) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }
            } else {

                AppPaths.isPermissionGranted = false;
                prefsEditor.putBoolean("isPermissionGranted", false);
                if (AppPaths.useExecutor) {
                    prefsEditor.apply();
                } else {
                    prefsEditor.commit();
                }
            }
        }
    }

    /**
     * Asks only when read access is missing, requesting read and write together; the answer
     * arrives in onRequestPermissionsResult under permissionRequestCode. If read access is already
     * granted, nothing is requested and AppPaths.isPermissionGranted keeps its previous value.
     */
    private void requestStoragePermissions() {
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    private void showPermissionDialog() {


        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Notification");
        // The message includes the app name from the app_name string resource.
        alert.setMessage("Android Lolipop needs special permission to work with "
                + this.getResources().getString(R.string.app_name) + " App.\n\nWithout permission"
                + " App Will Not Work properly.");

        // Opens the system usage access settings screen, then closes the dialog.
        alert.setPositiveButton("Permissions", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);

                dialog.dismiss();
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
            }
        });

        alert.create().show();

    }

    /**
     * Marks emoji as supported from KitKat on and unsupported before. The value goes to AppPaths
     * and to the "emojisupport" preference, which the caller saves.
     */
    private void setEmojiSupport() {

        TextView textview = new TextView(getApplicationContext());

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                AppPaths.emojiSupported = true;
            } else {

                AppPaths.emojiSupported = false;
            }

        } catch (Exception e) {

            AppPaths.emojiSupported = false;
        }

        prefsEditor.putBoolean("emojisupport", AppPaths.emojiSupported);
    }

    /**
     * Decides whether this app's input method is enabled by searching the text form of the enabled
     * list for the package name, rather than by comparing ids.
     */
    private boolean isImeEnabled() {

        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imeList = imeManager.getEnabledInputMethodList();

        return imeList.toString().contains(getApplicationContext().getPackageName());
    }

    /**
     * The secure setting holds the default input method as a flattened package/class name. It is
     * unflattened and compared with SimpleGreenIME's component, so both package and class must
     * match.
     */
    private boolean isDefaultIme() {

        String defaultImeId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        ComponentName thisIme = new ComponentName(getApplicationContext(), SimpleGreenIME.class);
        ComponentName defaultIme = ComponentName.unflattenFromString(defaultImeId);

        return thisIme.equals(defaultIme);
    }

    /**
     * Starts DictionaryLoadTask on dictionaries/<base>.txt under filesDirPath, where the base name
     * comes from AppPaths.dictionaryName. Nothing is started when that file does not exist.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadDictionaryFile() {

        try {

            String dictionaryName = AppPaths.dictionaryName;
            // The base name is the text before the first "(" or, failing that, before the first
            // "."; for example "English(US)" and "English.txt" both become "English", and a name
            // with neither stays unchanged.
            if (dictionaryName.contains("(")) {

                dictionaryName = dictionaryName.substring(0, dictionaryName.indexOf("(", 0));
            } else {
                if (dictionaryName.lastIndexOf(".") >= 0)
                    dictionaryName = dictionaryName.substring(0, dictionaryName.indexOf(".", 0));
            }

            File dictionaryFile = new File(AppPaths.filesDirPath + "/dictionaries/" + dictionaryName + ".txt");
            if (dictionaryFile.exists()) {

                if (AppPaths.useExecutor) {
                    new DictionaryLoadTask(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionaryFile);
                } else {
                    new DictionaryLoadTask(getApplicationContext()).execute(dictionaryFile);
                }
            }
        } catch (NumberFormatException e) {

        }
    }

    /**
     * Builds a new popup from pop_window on each call, sized to its content, and drops it 20
     * pixels below the given button. Its rows open keyboard settings, the DictionaryStorage rate
     * flow, or a store page in a viewer.
     */
    @SuppressLint("NewApi")
    public void showSettingsPopup(Context context, ImageButton keyboardSettingButton) {
        settingsPopup = new PopupWindow(StartHomeActivitypink.this);
        BitmapDrawable background = new BitmapDrawable();
        settingsPopup.setBackgroundDrawable(background);
        // set the inflated view to the popup window

        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.pop_window, null);

        settingsPopup.setContentView(layout);


        LinearLayout llSetting = (LinearLayout) layout.findViewById(R.id.llSetting);
        LinearLayout llRate = (LinearLayout) layout.findViewById(R.id.llRate);
        LinearLayout llMore = (LinearLayout) layout.findViewById(R.id.llMore);

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartHomeActivitypink.this.getApplicationContext(),
                        KeyboardSettingActivitypink.class);
                // Same "backflg" value as the Settings row in onComplete, so both paths open the
                // settings screen the same way.
                intent.putExtra("backflg", false);
                startActivity(intent);
                settingsPopup.dismiss();
            }
        });


        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DictionaryStorage.rateApp(getApplicationContext());
                settingsPopup.dismiss();
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any failure to start the viewer is swallowed. The popup then stays open, because
                // dismiss follows startActivity inside the try.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                    startActivity(browserIntent);
                    settingsPopup.dismiss();
                } catch (ActivityNotFoundException e) {
                } catch (Exception e) {
                }

            }
        });


        settingsPopup.setFocusable(true);
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        settingsPopup.setWindowLayoutMode(width, height);

        settingsPopup.setOutsideTouchable(true);
        settingsPopup.showAsDropDown(keyboardSettingButton, 0, 20);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onDestroy() {

        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Only the setup screen's result gets handling here: any result other than RESULT_OK, such as
     * leaving setup with back, closes the home screen. Codes 6 and 7 from onComplete go straight
     * to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.settingsRequestCode) {

            if (resultCode != RESULT_OK) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds contact display names and user-dictionary words to AppPaths.dictionaryWords, skipping
     * entries already in the list. Text containing spaces is split on single spaces, so a two-word
     * name adds each word separately. Each query has its own catch, so a failing contacts query
     * still lets the user dictionary be read.
     */
    public void loadContactAndDictionaryWords() {

        try {

            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Cursor cur = getContentResolver().query(uri, null, null, null, null);
            if (cur.getCount() > 0) {

                while (cur.moveToNext()) {

                    String fullName = cur
                            .getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (fullName.contains(" ")) {

                        String[] names = fullName.split(" ");

                        for (int n = 0; n < names.length; n++) {

                            if (!AppPaths.dictionaryWords.contains(names[n])) {

                                AppPaths.dictionaryWords.add(names[n]);
                            }
                        }
                    } else {

                        if (!AppPaths.dictionaryWords.contains(fullName)) {

                            AppPaths.dictionaryWords.add(fullName);
                        }
                    }
                }
            } else {
                Log.d("main", "cursor getcount 0");
            }
            cur.close();

        } catch (Exception e) {

            Log.d("main", "getmobiledata exception " + e);
        }

        // The user dictionary goes through the same split-and-add steps; any exception here is
        // ignored.
        try {

            Uri userDict = UserDictionary.Words.CONTENT_URI;
            Cursor cursor = getContentResolver().query(userDict, null, null, null, null);
            while (cursor.moveToNext()) {

                String the_word = cursor.getString(cursor
                        .getColumnIndex(UserDictionary.Words.WORD));

                if (the_word.contains(" ")) {

                    String[] words = the_word.split(" ");

                    for (int z = 0; z < words.length; z++) {
                        if (!AppPaths.dictionaryWords.contains(words[z]))
                            AppPaths.dictionaryWords.add(words[z]);
                    }
                }

                else {

                    if (!AppPaths.dictionaryWords.contains(the_word))
                        AppPaths.dictionaryWords.add(the_word);
                }
            }
            cursor.close();
        } catch (Exception ex) {
        }

    }

    /**
     * Copies the english.txt asset to dictionaries/English.txt when that file is missing, then
     * rebuilds AppPaths.dictionaryWords. It clears the list, adds contact and user-dictionary
     * words, and appends every asset line. Asset lines skip the duplicate check, so a word found
     * both in contacts and in the asset appears twice. dictionaryLoaded is set before any reading,
     * so it is already true if an IOException later ends the load silently.
     */
    public void loadEnglishDictionary() {

        try {
            AssetManager am = this.getAssets();
            InputStream is = am.open("english.txt");

            File file = new File(AppPaths.filesDirPath + "/dictionaries/English.txt");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, length);
                    }
                    fileOutputStream.flush();
                }
            }
            is.close();

            // The asset is opened a second time because the first stream was either read to its
            // end or left unread when the file existed, and it has been closed.
            InputStream is2 = am.open("english.txt");
            AppPaths.dictionaryLoaded = true;
            AppPaths.dictionaryWords.clear();
            loadContactAndDictionaryWords();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is2));
            String line = null;
            while ((line = reader.readLine()) != null) {

                AppPaths.dictionaryWords.add(line);
            }
            reader.close();
            is2.close();

        } catch (IOException ioexe) {
        }

    }

    /**
     * Only the settings button is registered with this listener; the popup is anchored to
     * keyboardSettingButton.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.btnkeyboardSetting:
                showSettingsPopup(getApplicationContext(), keyboardSettingButton);

                break;
        }
    }

    /**
     * Opens the screen matching the tapped row. The theme and image screens start for a result
     * with codes 6 and 7; the others start without one.
     */
    @Override
    public void onComplete(RippleView rippleView) {

        switch (rippleView.getId()) {

            case R.id.ThemeLay:

                Intent themeIntent = new Intent(getApplicationContext(),
                        ListThemeActivitypink.class);
                startActivityForResult(themeIntent, 6);


                break;

            case R.id.ImageLay:

                Intent intent = new Intent(getApplicationContext(),
                        ChooseKeypadImageActivitypink.class);
                intent.putExtra("NotificationFlg", false);
                startActivityForResult(intent, 7);


                break;

            case R.id.FontLay:

                Intent fontIntent = new Intent(
                        getApplicationContext(),
                        FontLoadActivitypink.class);
                fontIntent.putExtra("fontflg", false);
                startActivity(fontIntent);

                break;

            case R.id.LangLay:

                startActivity(new Intent(this,
                        LangLoadActivitypink.class));

                break;

            case R.id.DictionaryLay:

                startActivity(new Intent(getApplicationContext(),
                        DictionaryLoadActivitypink.class));

                break;

            case R.id.SettingLay:


                Intent settingIntent = new Intent(this, KeyboardSettingActivitypink.class);
                settingIntent.putExtra("backflg", false);
                startActivity(settingIntent);

                break;

            case R.id.TellFriednLay:

                try {

                    // Shares plain text made of the share_message string followed directly by the
                    // package name, through the system chooser; any failure is ignored.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareText = getResources().getString(R.string.share_message)
                            + getPackageName();

                    sharingIntent
                            .putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(sharingIntent, "share via"));

                } catch (Exception e) {

                }

                break;

            case R.id.rateusLay:

                // Same rate flow as the popup's rate row.
                DictionaryStorage.rateApp(getApplicationContext());

                break;
        }
    }
}
