/*
 * Starts the home activity under Robolectric to check its first run and its tiles. On first run it
 * copies the bundled English word list into the files folder, loads its words, saves default
 * preferences and starts the keyboard setup screen for a result. Each tile must start the screen
 * it names. setUp makes another input method the default and resets the dictionary state held in
 * AppPaths. waitFor is also reused by KeyboardTest and SetupTest.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.util.function.BooleanSupplier;

import mikey.online.ListThemeActivitypink;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start: the home screen on first run, and its tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A phone always has a default keyboard; here it is another one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example/.OtherIme");
        // These AppPaths fields are static, so they are reset here and the "hello" check must be
        // met by this run's load.
        AppPaths.dictionaryWords.clear();
        AppPaths.dictionaryLoaded = false;
        AppPaths.dictionaryName = "English";
    }

    /**
     * Up to 100 rounds with a 50 ms sleep, about 5 seconds, idling the main looper each time. The
     * closing assert turns a timeout into a failure.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void firstRunCopiesEnglishSavesDefaultsAndOpensSetup() throws Exception {
        StartHomeActivitypink home = Robolectric.buildActivity(StartHomeActivitypink.class).setup().get();

        File english = new File(app.getFilesDir(), "dictionaries/English.txt");
        // Comparing against the source asset's length shows that the copy is complete, not
        // part-written.
        long assetLength = new File("src/main/assets/english.txt").length();
        // Both must hold: the file is fully copied and its words are in memory.
        waitFor(() -> english.length() == assetLength && AppPaths.dictionaryWords.contains("hello"));
        SharedPreferences prefs = app.getSharedPreferences(AppPaths.prefsName, 0);
        assertFalse(prefs.getBoolean("isFirst", true));
        // The default theme saved on first run, stored as one string key.
        assertEquals("0beauty_girl/beauty_girl 1.png", prefs.getString("selectedTheme", null));
        // Setup is started for a result, so home can react to how setup ends (see
        // SetupTest.backFromSetupFinishesHome).
        ShadowActivity.IntentForResult setup = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SetKeypadKeyBoardActivitypink.class.getName(), setup.intent.getComponent().getClassName());
        // Home stays open while setup runs.
        assertFalse(home.isFinishing());
    }

    @Test
    public void tilesOpenTheScreensTheyName() {
        StartHomeActivitypink home = Robolectric.buildActivity(StartHomeActivitypink.class).setup().get();
        // Discards the setup intent started on first run, so that each getNextStartedActivity
        // below returns a tile's intent.
        shadowOf(home).getNextStartedActivity();
        // Parallel arrays: the tile at index i must start the screen at the same index in screens.
        int[] tiles = {R.id.ThemeLay, R.id.ImageLay, R.id.FontLay, R.id.LangLay, R.id.DictionaryLay, R.id.SettingLay};
        Class<?>[] screens = {ListThemeActivitypink.class, ChooseKeypadImageActivitypink.class, FontLoadActivitypink.class,
                LangLoadActivitypink.class, DictionaryLoadActivitypink.class, KeyboardSettingActivitypink.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.TellFriednLay).performClick();
        // The tell-a-friend tile starts a chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        home.findViewById(R.id.rateusLay).performClick();
        // The rate tile's intent is read from the application's record, not from home's, and its
        // data must end with id= and this app's package name.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
    }
}
