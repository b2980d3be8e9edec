package mikey.mykeyboard.myphotokeyboard;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.File;

import mikey.dictionary.DictionaryLoadTask;

/**
 * Started by MyKeypadReceiver after a reboot ("boot"): loads the settings into AppPaths and the
 * English and selected dictionaries into AppPaths.dictionaryWords, shows nothing and finishes.
 */
public class StartBootKeypadActivitypink extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPaths.useExecutor = true;
        AppPaths.loadSettings(getApplicationContext());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppPaths.screenWidth = metrics.widthPixels;
        AppPaths.screenHeight = metrics.heightPixels;

        if (AppPaths.dictionaryWords.isEmpty()) {
            // The selected name is cut to its base as the home screen does: "German.14" -> "German".
            String name = AppPaths.dictionaryName;
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("("));
            } else if (name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
            File folder = new File(AppPaths.filesDirPath, "dictionaries");
            new DictionaryLoadTask(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new File(folder, "English.txt"), new File(folder, name + ".txt"));
        }
        finish();
    }
}
