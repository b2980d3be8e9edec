/*
 * Tests the search activity. Text typed into editText1 and a press of button1 load a search URL
 * into the static webView, and blank text loads nothing but shows a toast. The loaded page must
 * survive a full leave-and-return lifecycle. With no active network, the page's web client must
 * refuse a link and show a toast.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Kept so a test can drive the activity's lifecycle after a search.
     */
    private ActivityController<SearchGoogleActivitypink> controller;

    /**
     * Builds a fresh activity on each call. Returns the last URL loaded into the static webView,
     * or null when nothing was loaded.
     */
    private String search(String words) {
        controller = Robolectric.buildActivity(SearchGoogleActivitypink.class).setup();
        SearchGoogleActivitypink activity = controller.get();
        ((EditText) activity.findViewById(R.id.editText1)).setText(words);
        activity.findViewById(R.id.button1).performClick();
        return shadowOf(SearchGoogleActivitypink.webView).getLastLoadedUrl();
    }

    @Test
    public void twoWordsLoadTheirSearch() {
        // The space between words becomes + in the query.
        assertEquals("https://www.google.com/search?q=photo+keyboard", search("photo keyboard"));
    }

    @Test
    public void emptyFieldLoadsNothing() {
        // Text of only spaces counts as empty: no URL is loaded and some toast is shown.
        assertNull(search("  "));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAndComingBackKeepsThePage() {
        search("cats");
        // Pause, stop, restart, start and resume: a full trip to the background and back.
        controller.pause().stop().restart().start().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals("https://www.google.com/search?q=cats", SearchGoogleActivitypink.webView.getUrl());
        // The search-active flag is set after returning to the page.
        assertTrue(AppPaths.isSearchActive);
    }

    @Test
    public void offlinePageRefusesALink() {
        search("cats");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        WebView page = SearchGoogleActivitypink.webView;
        // A true result means the WebView does not load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/"));
        assertEquals("Please Connect to Internet!", ShadowToast.getTextOfLatestToast());
    }
}
