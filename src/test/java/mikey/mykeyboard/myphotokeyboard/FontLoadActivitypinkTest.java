/*
 * Checks that tapping the second font row stores "fonts/DejaVuSerifCondensed-Bold.ttf" in
 * AppPaths.fontName and saves it under "fontName" in the app's preferences. It also checks that
 * the check mark shows on that row and is hidden on the first.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontLoadActivitypinkTest {

    @Test
    public void choosingAFontStoresAndMarksIt() {
        FontLoadActivitypink activity = Robolectric.buildActivity(FontLoadActivitypink.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.fontList);
        // The font list holds exactly two entries.
        assertEquals(2, list.getCount());

        list.performItemClick(null, 1, 1);

        assertEquals("fonts/DejaVuSerifCondensed-Bold.ttf", AppPaths.fontName);
        assertEquals(AppPaths.fontName, activity.getSharedPreferences(AppPaths.prefsName, Context.MODE_PRIVATE)
                .getString("fontName", null));
        // Each row view is built fresh through getView with no convertView, so its check mark
        // reflects the adapter's state after the click rather than an old view.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.fontCheck).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.fontCheck).getVisibility());
    }
}
