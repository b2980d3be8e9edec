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
        AppPaths.dictionaryWords.addAll(Arrays.asList("apple", "he", "hello", "help", "her", "hey", "the"));
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPaths.prefsName, 0).edit()
                .putInt("tmpPos", 1).commit();
        service = Robolectric.buildService(SimpleGreenIME.class).create().get();
        field = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        inputView = service.onCreateInputView();
        service.onStartInputView(info, false);
        layOut();
    }

    private void layOut() {
        inputView.measure(View.MeasureSpec.makeMeasureSpec(
                service.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, inputView.getMeasuredWidth(), inputView.getMeasuredHeight());
    }

    @Test
    public void inputViewShowsKeysOverTheChosenBackground() {
        // Theme 1 (light blue) is the bundled theme in use and no background file exists yet.
        int color = ((BitmapDrawable) inputView.getBackground()).getBitmap().getPixel(5, 5);
        assertEquals(0xFFB3E5FC, color);
        assertTrue(AppPaths.backgroundFile(false).exists());
        assertEquals(31, service.keyboardView.getKeyboard().getKeys().size());
        int third = service.getResources().getDisplayMetrics().heightPixels / 3;
        assertEquals(third, service.keyboardView.getHeight(), 4);
    }

    @Test
    public void typedStartOffersWordsAndTappedWordIsCommitted() {
        touch(MotionEvent.ACTION_DOWN, 'h');
        touch(MotionEvent.ACTION_UP, 'h');
        touch(MotionEvent.ACTION_DOWN, 'e');
        touch(MotionEvent.ACTION_UP, 'e');
        assertEquals("he", field.getText().toString());
        assertEquals(Arrays.asList("he", "hello", "help", "her", "hey"), strip());

        layOut();
        HorizontalListView list = service.candidateStrip;
        View help = list.getChildAt(strip().indexOf("help") - list.firstItemIndex);
        assertEquals("help", ((TextView) help).getText().toString());
        float x = (help.getLeft() + help.getRight()) / 2f;
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, 10));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, 10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("help ", field.getText().toString());
    }

    @Test
    public void swipeAcrossHERLPCommitsHelp() {
        touch(MotionEvent.ACTION_DOWN, 'h');
        touch(MotionEvent.ACTION_MOVE, 'e');
        touch(MotionEvent.ACTION_MOVE, 'r');
        touch(MotionEvent.ACTION_MOVE, 'l');
        touch(MotionEvent.ACTION_UP, 'p');
        assertEquals("help ", field.getText().toString());
        assertTrue(strip().contains("help"));
    }

    @Test
    public void searchKeyStartsTheSearchScreen() {
        touch(MotionEvent.ACTION_DOWN, SimpleGreenIME.KEYCODE_SEARCH);
        touch(MotionEvent.ACTION_UP, SimpleGreenIME.KEYCODE_SEARCH);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGoogleActivitypink.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private List<String> strip() {
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < service.candidates.getCount(); i++) {
            words.add(service.candidates.getItem(i));
        }
        return words;
    }

    private void touch(int action, int code) {
        for (Keyboard.Key key : service.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                service.keyboardView.dispatchTouchEvent(
                        event(action, key.x + key.width / 2f, key.y + key.height / 2f));
            }
        }
    }

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }
}
