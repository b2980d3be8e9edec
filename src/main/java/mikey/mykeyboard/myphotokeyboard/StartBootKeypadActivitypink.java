package mikey.mykeyboard.myphotokeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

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

        AppPaths.loadDictionaries(getApplicationContext());
        finish();
    }
}
