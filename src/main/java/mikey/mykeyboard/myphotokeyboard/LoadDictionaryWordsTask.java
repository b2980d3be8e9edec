package mikey.mykeyboard.myphotokeyboard;

import android.os.AsyncTask;

/**
 * Fills AppPaths.dictionaryWords in the background: executed with "load", it runs the home
 * screen's loadEnglishDictionary.
 */
class LoadDictionaryWordsTask extends AsyncTask<String, Void, Void> {
    final StartHomeActivitypink activity;

    LoadDictionaryWordsTask(StartHomeActivitypink startHomeActivitypink) {
        activity = startHomeActivitypink;
    }

    @Override
    protected Void doInBackground(String... params) {
        if ("load".equals(params[0])) {
            activity.loadEnglishDictionary();
        }
        return null;
    }
}
