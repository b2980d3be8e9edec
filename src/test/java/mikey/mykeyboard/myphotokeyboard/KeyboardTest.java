/*
 * Runs the SimpleGreenIME input method service under Robolectric, bound to an EditText through its
 * input connection. Keys are pressed by sending touch events to the centre of the key whose first
 * code matches. setUp seeds seven dictionary words and stores tmpPos 1, then creates the service,
 * starts input on the field, and builds and lays out the input view at screen width. The tests
 * cover the background and key layout, prefix suggestions in the candidate strip, swipe typing,
 * loading English when no words are loaded, and the search key. strip reads the candidate adapter,
 * and tapStrip touches one strip cell.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private SimpleGreenIME service;
    private EditText field;
    private View inputView;

    @Before
    public void setUp() {
        AppPaths.photoFolderPath = null;
        AppPaths.isSearchActive = false;
        AppPaths.dictionaryWords.clear();
        // For the typed prefix "he" five of these seven match: he, hello, help, her, hey. "the"
        // contains "he" but does not start with it, and "apple" does not match.
        AppPaths.dictionaryWords.addAll(Arrays.asList("apple", "he", "hello", "help", "her", "hey", "the"));
        // commit() writes synchronously, so the value is stored before the service below is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPaths.prefsName, 0).edit()
                .putInt("tmpPos", 1).commit();
        service = Robolectric.buildService(SimpleGreenIME.class).create().get();
        field = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        inputView = service.onCreateInputView();
        service.onStartInputView(info, false);
        // The views have no size until they are measured and laid out. The height check and the
        // strip cell positions depend on this.
        layOut();
    }

    private void layOut() {
        // The width is fixed to the screen width, and the unspecified height lets the view choose
        // its own height.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(
                service.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
    }

    @Test
    public void inputViewShowsKeysOverTheChosenBackground() {
        // Theme 1 (light blue) is the bundled theme in use and no background file exists yet.
        int color = ((BitmapDrawable) inputView.getBackground()).getBitmap().getPixel(5, 5);
        // The opaque colour expected at pixel (5, 5) of the background bitmap.
        assertEquals(0xFFB3E5FC, color);
        // Showing the view has written the background file.
        assertTrue(AppPaths.backgroundFile(false).exists());
        // The shown keyboard has 31 keys.
        assertEquals(31, service.keyboardView.getKeyboard().getKeys().size());
        // The keyboard takes a third of the screen height, with 4 px of slack for integer
        // rounding.
        int third = service.getResources().getDisplayMetrics().heightPixels / 3;
        assertEquals(third, service.keyboardView.getHeight(), 4);
    }

    @Test
    public void typedStartOffersWordsAndTappedWordIsCommitted() {
        // Each key press needs a down and an up event. Typing h and then e puts "he" in the field.
        touch(MotionEvent.ACTION_DOWN, 'h');
        touch(MotionEvent.ACTION_UP, 'h');
        touch(MotionEvent.ACTION_DOWN, 'e');
        touch(MotionEvent.ACTION_UP, 'e');
        assertEquals("he", field.getText().toString());
        // The strip keeps dictionary order, as traced from the seeded words in setUp.
        assertEquals(Arrays.asList("he", "hello", "help", "her", "hey"), strip());

        tapStrip("help");
        assertEquals("help ", field.getText().toString());
    }

    private void tapStrip(String word) {
        // The strip's cells are created when candidates change, after the last layout, so it is
        // laid out again before cell bounds are read.
        layOut();
        HorizontalListView list = service.candidateStrip;
        // Child views exist only for visible items, so the child index is the adapter position
        // minus firstItemIndex. For example, "help" at position 2 with firstItemIndex 0 is child
        // 2.
        View cell = list.getChildAt(strip().indexOf(word) - list.firstItemIndex);
        // Guards against tapping the wrong cell when the index is off.
        assertEquals(word, ((TextView) cell).getText().toString());
        // The horizontal centre of the cell. y = 10 is taken as falling inside the strip row.
        float x = (cell.getLeft() + cell.getRight()) / 2f;
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, 10));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, 10));
        // Advances the main looper's clock by 500 ms so that any delayed callbacks from the tap
        // run before the field is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void swipeAcrossHERLPCommitsHelp() {
        // Down on h, moves over e, r and l, up on p. The traced keys give "help", which is
        // committed with a trailing space.
        swipe("herlp");
        assertEquals("help ", field.getText().toString());
        assertTrue(strip().contains("help"));

        // A strip word tapped right after a swipe replaces the swiped word.
        AppPaths.dictionaryWords.addAll(Arrays.asList("word", "world", "would"));
        // The new words let "world" be swiped. The tap that follows replaces only that last word,
        // leaving "help " in front.
        swipe("world");
        assertEquals("help world ", field.getText().toString());
        tapStrip("word");
        assertEquals("help word ", field.getText().toString());
    }

    @Test
    public void unmatchedSwipeGetsNoWordOfThePreviousOne() {
        // One engine, two swipes: the second matches no word.
        SuggestionEngine engine = new SuggestionEngine(new String[]{""});
        // The number passed equals the count of traced keys: 5 for "herlp" and 3 for "qzx".
        assertEquals("help", engine.suggest(AppPaths.dictionaryWords, 5, "herlp".toCharArray()));
        // An empty result means no match. The engine must not return the previous "help".
        assertEquals("", engine.suggest(AppPaths.dictionaryWords, 3, "qzx".toCharArray()));
    }

    @Test
    public void keyboardStartedWithoutWordsLoadsEnglish() throws Exception {
        File folder = new File(AppPaths.filesDirPath, "dictionaries");
        folder.mkdirs();
        // A two-word English file written into the dictionaries folder.
        Files.write(new File(folder, "English.txt").toPath(), "what\nwhen\n".getBytes());
        AppPaths.dictionaryWords.clear();
        // A second service is created after the words are cleared, and its load finishes later,
        // hence the wait. The touches below still go to the setUp service, which suggests from the
        // shared AppPaths.dictionaryWords that this load fills.
        Robolectric.buildService(SimpleGreenIME.class).create();
        HomeTest.waitFor(() -> AppPaths.dictionaryWords.contains("when"));
        touch(MotionEvent.ACTION_DOWN, 'w');
        touch(MotionEvent.ACTION_UP, 'w');
        touch(MotionEvent.ACTION_DOWN, 'h');
        touch(MotionEvent.ACTION_UP, 'h');
        // "wh" is a prefix of both loaded words.
        assertEquals(Arrays.asList("what", "when"), strip());
    }

    @Test
    public void searchKeyStartsTheSearchScreen() {
        // touch takes an int code, so the search key is found by its key code rather than by a
        // character.
        touch(MotionEvent.ACTION_DOWN, SimpleGreenIME.KEYCODE_SEARCH);
        touch(MotionEvent.ACTION_UP, SimpleGreenIME.KEYCODE_SEARCH);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGoogleActivitypink.class.getName(), started.getComponent().getClassName());
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK, and this check
        // requires that flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private List<String> strip() {
        List<String> words = new ArrayList<String>();
        // Reads the adapter's items in order, not the child views, so words scrolled out of view
        // are included too.
        for (int i = 0; i < service.candidates.getCount(); i++) {
            words.add(service.candidates.getItem(i));
        }
        return words;
    }

    /**
     * The first letter gets DOWN, the middle letters get MOVE and the last letter gets UP. A
     * two-letter string has no moves, and a one-letter string sends DOWN and UP to the same key.
     */
    private void swipe(String letters) {
        touch(MotionEvent.ACTION_DOWN, letters.charAt(0));
        for (int i = 1; i < letters.length() - 1; i++) {
            touch(MotionEvent.ACTION_MOVE, letters.charAt(i));
        }
        touch(MotionEvent.ACTION_UP, letters.charAt(letters.length() - 1));
    }

    /**
     * A char argument widens to its int code. An event is sent for every key whose first code
     * matches, so a code found on two keys would produce two touches.
     */
    private void touch(int action, int code) {
        for (Keyboard.Key key : service.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                service.keyboardView.dispatchTouchEvent(
                        event(action, key.x + key.width / 2f, key.y + key.height / 2f));
            }
        }
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time share one uptime value, and metaState is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }
}
