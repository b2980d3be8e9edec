/*
 * Exercises the theme list activity. Its pager has bundled themes on page 0 (AlbumThemesFragment)
 * and online themes on page 1 (OnlineThemesFragment), and each fragment is found by its pager tag.
 * Applying a bundled theme writes both background files and the text colour and moves the check
 * mark. Repeated selection of the first tab must not list any theme twice. A theme downloaded from
 * a local server joins the album list, and applying it broadcasts KEYBOARD_THEME_CHANGED. With a
 * photo background set, a dialog decides whether the photo is replaced. openList sets controller
 * and list, and open relies on list being set.
 */
package mikey.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import mikey.mykeyboard.myphotokeyboard.AppPaths;
import mikey.mykeyboard.myphotokeyboard.ApplyDownloadedSingleThemeActivitypink;
import mikey.mykeyboard.myphotokeyboard.ApplySingleThemeActivitypink;
import mikey.mykeyboard.myphotokeyboard.R;
import mikey.mykeyboard.myphotokeyboard.SimpleGreenIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    Application app;
    ActivityController<ListThemeActivitypink> controller;
    ListThemeActivitypink list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPaths.photoFolderPath = null;
        // setUp also clears the photo folder and reloads settings, so each test starts from stored
        // preferences.
        AppPaths.useExecutor = false;
        AppPaths.loadSettings(app);
    }

    /**
     * Unlike the other waitFor helpers, this one allows 10 seconds with a 20 ms sleep and fails
     * with "timed out". The loop exits only once the condition holds.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    AlbumThemesFragment openList() throws Exception {
        controller = Robolectric.buildActivity(ListThemeActivitypink.class).setup();
        list = controller.get();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // page 0 gives the album fragment.
        AlbumThemesFragment album = (AlbumThemesFragment) list.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Waits until the adapter exists and the grid is enabled before any tap.
        waitFor(() -> album.adapter != null && album.gridView.isEnabled());
        return album;
    }

    // Taps a cell of the first tab and starts the theme screen it opens.
    <T extends android.app.Activity> T open(AlbumThemesFragment album, int position, Class<T> type) {
        // The position is passed as both the position and the id.
        album.gridView.performItemClick(null, position, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the started intent carries its extras into the theme screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads an asset fully, for byte-for-byte comparison with written files.
     */
    byte[] asset(String name) throws Exception {
        InputStream in = app.getAssets().open(name);
        byte[] bytes = in.readAllBytes();
        in.close();
        return bytes;
    }

    static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * A theme counts as checked when its freshly built cell shows the checkbox view.
     */
    static boolean checked(AlbumThemesFragment album, int position) {
        View cell = album.adapter.getView(position, null, album.gridView);
        return cell.findViewById(R.id.checkbox).getVisibility() == View.VISIBLE;
    }

    @Test
    public void applyingSecondBundledThemeWritesBackgroundsColourAndCheck() throws Exception {
        AlbumThemesFragment album = openList();
        // Two bundled themes, with the first marked as current.
        assertEquals(2, album.themes.size());
        assertTrue(checked(album, 0));

        ApplySingleThemeActivitypink apply = open(album, 1, ApplySingleThemeActivitypink.class);
        apply.findViewById(R.id.ApplyTheme).performClick();
        assertTrue(apply.isFinishing());
        byte[] blueSky = asset("background/1blue_sky.png");
        // The same asset bytes go to both background files, the false and the true one.
        assertArrayEquals(blueSky, read(AppPaths.backgroundFile(false)));
        assertArrayEquals(blueSky, read(AppPaths.backgroundFile(true)));
        assertEquals(SimpleGreenIME.themeColors[1], AppPaths.textColorCode);

        // Back on the list, the check mark has moved to the applied theme.
        controller.pause().resume();
        // Pause and resume make the list refresh, and the count must still be 2 afterwards.
        waitFor(() -> album.gridView.isEnabled() && album.themes.size() == 2);
        assertFalse(checked(album, 0));
        assertTrue(checked(album, 1));
    }

    @Test
    public void quickTabSwitchesListEachThemeOnce() throws Exception {
        AlbumThemesFragment album = openList();
        for (int i = 0; i < 3; i++) {
            // Selects the first page three times in a row. Each theme must still appear once
            // afterwards.
            list.onPageSelected(0);
        }
        waitFor(() -> album.gridView.isEnabled());
        // The extra sleep and idle give any late load time to land, so a duplicate would show in
        // the count.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, album.themes.size());
    }

    @Test
    public void downloadedThemeIsListedAndSendsItsColour() throws Exception {
        // Stopped in the finally block, so the server goes down even when an assert fails.
        HttpServer http = server.KeyboardServer.start(0, new File("stubs/server/data"));
        try {
            // Set before openList so that the online fragment fetches its list from this server.
            AppPaths.listHost = "http://127.0.0.1:" + http.getAddress().getPort();
            AlbumThemesFragment album = openList();
            OnlineThemesFragment online = (OnlineThemesFragment) list.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":1");
            waitFor(() -> online.adapter != null);
            // "rose" is the first online theme served.
            assertEquals("rose", ((OnlineTheme) online.themes.get(0)).name);

            ((ViewGroup) list.tabHost).getChildAt(1).performClick();
            assertEquals(1, list.viewPager.getCurrentItem());
            // Tapping rose adds it to the album list as a third theme and returns the pager to
            // page 0.
            online.gridView.performItemClick(null, 0, 0);
            waitFor(() -> album.themes.size() == 3 && album.gridView.isEnabled());
            assertEquals(0, list.viewPager.getCurrentItem());

            // The downloaded theme sits at position 2, after the two bundled ones.
            ApplyDownloadedSingleThemeActivitypink apply = open(album, 2, ApplyDownloadedSingleThemeActivitypink.class);
            apply.findViewById(R.id.ApplyTheme).performClick();
            Intent sent = null;
            // Keeps the last KEYBOARD_THEME_CHANGED broadcast if more than one was sent.
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("KEYBOARD_THEME_CHANGED".equals(intent.getAction())) {
                    sent = intent;
                }
            }
            // The broadcast names the theme's folder under downloadedThemesDir and carries its
            // text colour.
            assertEquals(AppPaths.downloadedThemesDir + "/rose", sent.getStringExtra("folderName"));
            assertEquals(0xFFFFEB3B, sent.getIntExtra("textColorCode", 0));
        } finally {
            http.stop(0);
        }
    }

    /**
     * Applies the bundled theme at position 1 over a photo background and answers the dialog with
     * the given button. The looper is then idled so the button's handling runs before the finish
     * check.
     */
    void applyBlueSkyOverPhoto(int button) throws Exception {
        ApplySingleThemeActivitypink apply = open(openList(), 1, ApplySingleThemeActivitypink.class);
        apply.findViewById(R.id.ApplyTheme).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
    }

    @Test
    public void withPhotoNoKeepsItAndYesReplacesIt() throws Exception {
        // A photo background is simulated: the flag is set and the background file holds the five
        // bytes of "photo".
        AppPaths.isPhotoSet = true;
        Files.write(AppPaths.backgroundFile(false).toPath(), "photo".getBytes());
        byte[] blueSky = asset("background/1blue_sky.png");

        // The negative answer keeps the photo in the false file, but the true file still gets the
        // theme image and the photo flag stays set.
        applyBlueSkyOverPhoto(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals("photo".getBytes(), read(AppPaths.backgroundFile(false)));
        assertArrayEquals(blueSky, read(AppPaths.backgroundFile(true)));
        assertTrue(AppPaths.isPhotoSet);

        // The positive answer replaces the photo and clears the flag both in memory and in
        // preferences. The getBoolean default is true, so a missing key would fail the check.
        applyBlueSkyOverPhoto(AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(blueSky, read(AppPaths.backgroundFile(false)));
        assertFalse(AppPaths.isPhotoSet);
        assertFalse(app.getSharedPreferences(AppPaths.prefsName, 0).getBoolean("isPhotoSet", true));
    }
}
