package mikey.dictionary;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import mikey.mykeyboard.myphotokeyboard.AppPaths;

/**
 * Adds the words of dictionary files (one word a line) to AppPaths.dictionaryWords, skipping
 * words already there. Several files may be given; they are read in order in the background, and
 * the words are added on the main thread, where the keyboard reads the list.
 */
public class DictionaryLoadTask extends AsyncTask<File, Void, ArrayList<String>> {

    /**
     * The context is not needed to read a file; callers pass the application context.
     */
    public DictionaryLoadTask(Context context) {
    }

    @Override
    protected ArrayList<String> doInBackground(File... files) {
        ArrayList<String> words = new ArrayList<String>();
        for (File file : files) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line;
                while ((line = reader.readLine()) != null) {
                    words.add(line);
                }
                reader.close();
            } catch (IOException e) {
            }
        }
        return words;
    }

    @Override
    protected void onPostExecute(ArrayList<String> words) {
        HashSet<String> known = new HashSet<String>(AppPaths.dictionaryWords);
        for (String word : words) {
            if (known.add(word)) {
                AppPaths.dictionaryWords.add(word);
            }
        }
    }
}
