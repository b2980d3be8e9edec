package mikey.mykeyboard.myphotokeyboard;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import mikey.dictionary.DictionaryLoadTask;

/**
 * The photo keyboard: QWERTY keys over the background image of the current orientation, with a
 * strip of dictionary words above them. Typing commits each letter; the strip offers the words
 * that start with the word being typed; a swipe across letter keys commits SuggestionEngine's word.
 */
public class SimpleGreenIME extends InputMethodService {
    static final int KEYCODE_LANGUAGE = -101;
    static final int KEYCODE_SEARCH = -102;

    /**
     * Text colour of each bundled theme, by theme index.
     */
    public static int[] themeColors = {Color.WHITE, Color.BLACK};

    View inputView;
    HorizontalListView candidateStrip;
    PhotoKeyboardView keyboardView;
    CandidateAdapter candidates;
    // The letters typed since the last space, enter or committed word.
    final StringBuilder typedWord = new StringBuilder();
    // The length of the word and space the last swipe committed, until another key is tapped.
    int swipedLength;
    private ThemeChangeReceiver themeReceiver;

    public void onCreate() {
        super.onCreate();
        AppPaths.loadSettings(this);
        AppPaths.loadDictionaries(getApplicationContext());
        themeReceiver = new ThemeChangeReceiver(this);
        registerReceiver(themeReceiver, new IntentFilter("KEYBOARD_THEME_CHANGED"));
    }

    public void onDestroy() {
        unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.keyboard_input, null);
        candidateStrip = (HorizontalListView) inputView.findViewById(R.id.candidateStrip);
        keyboardView = (PhotoKeyboardView) inputView.findViewById(R.id.keyboardView);
        keyboardView.service = this;
        candidates = new CandidateAdapter(this);
        candidateStrip.setAdapter(candidates);
        candidateStrip.setOnItemClickListener(new CandidateClickListener(this));
        return inputView;
    }

    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        typedWord.setLength(0);
        showSettings();
        showCandidates(new ArrayList<String>());
    }

    /**
     * Draws the keyboard with the current AppPaths settings: height, background, label colour,
     * font and the transparency of the keys and of the strip.
     */
    void showSettings() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = landscape ? AppPaths.keyboardHeightLand : AppPaths.keyboardHeight;
        if (height == -1) {
            height = metrics.heightPixels / 3;
        }
        File background = AppPaths.backgroundFile(landscape);
        if (!background.exists()) {
            AppPaths.applyCurrentThemeBackground(this, landscape);
        }
        inputView.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(background.getPath())));
        // The strip is dark under light words and light under dark ones.
        int hint = AppPaths.hintColorCode;
        int shade = Color.red(hint) * 299 + Color.green(hint) * 587 + Color.blue(hint) * 114 > 128000 ? 0 : 255;
        candidateStrip.setBackgroundColor(Color.argb(AppPaths.topBgTransparency, shade, shade, shade));
        Typeface typeface = AppPaths.fontName == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(getAssets(), AppPaths.fontName);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.qwerty, 0, metrics.widthPixels, height),
                AppPaths.textColorCode, typeface, AppPaths.keyTransparency);
    }

    void showCandidates(ArrayList<String> words) {
        candidates.clear();
        candidates.addAll(words);
    }

    /**
     * A tapped key: letters are committed at once, the other keys act as their labels say.
     */
    void onKey(int code) {
        if (AppPaths.keySound) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
        swipedLength = 0;
        InputConnection connection = getCurrentInputConnection();
        if (code == KEYCODE_SEARCH) {
            if (!AppPaths.isSearchActive) {
                startActivity(new Intent(this, SearchGoogleActivitypink.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        } else if (code == KEYCODE_LANGUAGE) {
            switchLanguage();
            return;
        } else if (connection == null) {
            return;
        }
        if (code == Keyboard.KEYCODE_DELETE) {
            connection.deleteSurroundingText(1, 0);
            if (typedWord.length() > 0) {
                typedWord.setLength(typedWord.length() - 1);
            }
        } else if (code == ' ' || code == '\n') {
            typedWord.setLength(0);
            if (code == ' ' || !sendDefaultEditorAction(true)) {
                connection.commitText(String.valueOf((char) code), 1);
            }
        } else {
            typedWord.append((char) code);
            connection.commitText(String.valueOf((char) code), 1);
        }
        ArrayList<String> words = new ArrayList<String>();
        if (typedWord.length() > 0) {
            for (String word : AppPaths.dictionaryWords) {
                if (word.startsWith(typedWord.toString())) {
                    words.add(word);
                }
            }
        }
        showCandidates(words);
    }

    /**
     * Replaces the typed part of the word, or the word a swipe has just committed, with the tapped
     * strip word.
     */
    void pickCandidate(String word) {
        InputConnection connection = getCurrentInputConnection();
        connection.deleteSurroundingText(typedWord.length() + swipedLength, 0);
        connection.commitText(word + " ", 1);
        typedWord.setLength(0);
        swipedLength = 0;
        showCandidates(new ArrayList<String>());
    }

    /**
     * Commits the dictionary word the swiped letters make and offers the others in the strip.
     */
    void onSwipe(String letters) {
        SuggestionEngine engine = new SuggestionEngine(new String[]{letters});
        String word = engine.suggest(AppPaths.dictionaryWords, letters.length(), letters.toCharArray());
        InputConnection connection = getCurrentInputConnection();
        if (connection != null) {
            connection.commitText(word + " ", 1);
        }
        typedWord.setLength(0);
        swipedLength = word.length() + 1;
        showCandidates(new ArrayList<String>(engine.getSuggestions()));
    }

    /**
     * Moves to the next selected language ("Name.position") and loads its dictionary when it has
     * been downloaded.
     */
    void switchLanguage() {
        ArrayList<String> languages = AppPaths.selectedLanguages;
        if (languages.isEmpty()) {
            return;
        }
        int current = -1;
        for (int i = 0; i < languages.size(); i++) {
            if (languageName(languages.get(i)).equals(AppPaths.dictionaryName)) {
                current = i;
            }
        }
        String name = languageName(languages.get((current + 1) % languages.size()));
        AppPaths.dictionaryName = name;
        getSharedPreferences(AppPaths.prefsName, MODE_PRIVATE).edit().putString("dictionaryName", name).commit();
        Toast.makeText(this, name, Toast.LENGTH_SHORT).show();
        File dictionary = AppPaths.dictionaryFile(name);
        if (dictionary.exists()) {
            AppPaths.dictionaryWords.clear();
            if (AppPaths.useExecutor) {
                new DictionaryLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionary);
            } else {
                new DictionaryLoadTask(this).execute(dictionary);
            }
        }
    }

    private static String languageName(String entry) {
        int dot = entry.lastIndexOf('.');
        return dot < 0 ? entry : entry.substring(0, dot);
    }

    /**
     * Takes a downloaded theme: its background goes to each orientation that shows neither a
     * photo nor a colour, its text colour to the labels.
     */
    void applyDownloadedTheme(String folderName, int textColorCode) {
        File themeBackground = new File(folderName, "theme0/background.png");
        if (!AppPaths.isPhotoSet && !AppPaths.isPortraitBgColorChanged) {
            AppPaths.copyFile(themeBackground, AppPaths.backgroundFile(false));
        }
        if (!AppPaths.isLandscapePhotoSet && !AppPaths.isLandscapeBgColorChanged) {
            AppPaths.copyFile(themeBackground, AppPaths.backgroundFile(true));
        }
        AppPaths.textColorCode = textColorCode;
        getSharedPreferences(AppPaths.prefsName, MODE_PRIVATE).edit().putInt("textColorCode", textColorCode).commit();
        if (inputView != null) {
            showSettings();
        }
    }
}
