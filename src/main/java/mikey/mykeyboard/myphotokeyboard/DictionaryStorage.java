package mikey.mykeyboard.myphotokeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import mikey.dictionary.DictionaryLoadTask;

/**
 * The popup actions shared by the screens: the store page, and clearing or resetting the
 * downloaded dictionaries.
 */
public class DictionaryStorage {

    public static void rateApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Deletes every downloaded dictionary; the bundled English.txt stays.
     */
    public static void clear(Context context) {
        File[] files = new File(context.getFilesDir(), "dictionaries").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().equals("English.txt")) {
                file.delete();
            }
        }
    }

    /**
     * Selects English again and reloads its words.
     */
    public static void reset(Context context) {
        AppPaths.dictionaryName = "English";
        context.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE).edit()
                .putString("dictionaryName", "English").commit();
        AppPaths.dictionaryWords.clear();
        new DictionaryLoadTask(context).execute(new File(context.getFilesDir(), "dictionaries/English.txt"));
    }
}
