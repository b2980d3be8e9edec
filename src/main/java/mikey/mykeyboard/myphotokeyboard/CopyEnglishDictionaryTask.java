package mikey.mykeyboard.myphotokeyboard;

import android.os.AsyncTask;

import java.io.File;

/**
 * Copies the bundled english.txt from assets into the dictionaries folder, off the UI thread.
 */
class CopyEnglishDictionaryTask extends AsyncTask<Void, Void, Void> {
    final StartHomeActivitypink activity;
    final File file;

    CopyEnglishDictionaryTask(StartHomeActivitypink startHomeActivitypink, File file) {
        activity = startHomeActivitypink;
        this.file = file;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.copyAssetToFile("english.txt", file);
        return null;
    }
}
