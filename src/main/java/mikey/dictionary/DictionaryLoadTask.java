package mikey.dictionary;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;

import mikey.mykeyboard.myphotokeyboard.AppPaths;

/**
 * Adds the words of dictionary files (one word a line) to AppPaths.dictionaryWords, skipping
 * words already there. Several files may be given; they are read in order.
 */
public class DictionaryLoadTask extends AsyncTask<File, Void, Void> {

    /**
     * The context is not needed to read a file; callers pass the application context.
     */
    public DictionaryLoadTask(Context context) {
    }

    @Override
    protected Void doInBackground(File... files) {
        HashSet<String> known = new HashSet<String>(AppPaths.dictionaryWords);
        for (File file : files) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (known.add(line)) {
                        AppPaths.dictionaryWords.add(line);
                    }
                }
                reader.close();
            } catch (IOException e) {
            }
        }
        return null;
    }
}
