/*
 * Checks the language list's check boxes against AppPaths.selectedLanguages, whose entries join a
 * language name and its row position, such as "French.11" for row 11. Ticking German and unticking
 * French must save the change, which is shown by reloading settings with loadSettings and reading
 * the list back.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangLoadActivitypinkTest {

    @Before
    public void setUp() {
        // The list is static, so it is reset to a known pair before each test.
        AppPaths.selectedLanguages.clear();
        AppPaths.selectedLanguages.addAll(Arrays.asList("English.0", "French.11"));
    }

    @Test
    public void tickingSavesALanguageAndUntickingDropsIt() {
        LangLoadActivitypink activity = Robolectric.buildActivity(LangLoadActivitypink.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listlang);
        ListAdapter adapter = list.getAdapter();
        // The adapter's row view is the CheckBox itself. Rows 11 and 14 match the positions in the
        // "French.11" and "German.14" entries.
        CheckBox french = (CheckBox) adapter.getView(11, null, list);
        CheckBox german = (CheckBox) adapter.getView(14, null, list);
        assertTrue(french.isChecked());
        assertFalse(german.isChecked());

        // Each click toggles its box, and the change is saved.
        german.performClick();
        french.performClick();

        AppPaths.loadSettings(activity);
        // English stays first, French is removed and German is appended with its position.
        assertEquals(Arrays.asList("English.0", "German.14"), AppPaths.selectedLanguages);
    }
}
