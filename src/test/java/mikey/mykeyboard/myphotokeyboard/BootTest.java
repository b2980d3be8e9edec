/*
 * Robolectric test of the boot path. A BOOT_COMPLETED broadcast must start the boot screen with
 * the "boot" extra, and that screen finishes at once. The words of English.txt and of the
 * dictionary named in the preferences must then be merged into AppPaths.dictionaryWords without
 * duplicates.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After a reboot the boot screen loads the English and the selected dictionary without showing.
 */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootBroadcastStartsBootScreenWhichLoadsWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The word list is static, so it is cleared to keep other tests' words out.
        AppPaths.dictionaryWords.clear();
        File folder = new File(app.getFilesDir(), "dictionaries");
        folder.mkdirs();
        FileWriter english = new FileWriter(new File(folder, "English.txt"));
        // "help" is in both files, so the frequency check below tests that the merge removes
        // duplicates.
        english.write("hello\nhelp\n");
        english.close();
        FileWriter german = new FileWriter(new File(folder, "German.txt"));
        german.write("hallo\nhelp\n");
        german.close();
        // The test expects this stored value to select German.txt as the second dictionary.
        app.getSharedPreferences(AppPaths.prefsName, 0).edit().putString("dictionaryName", "German.14").commit();

        // Limiting the broadcast to this package delivers it to the app's own receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("boot", false));
        // Finishing right in onCreate is what keeps the boot screen from showing.
        assertTrue(Robolectric.buildActivity(StartBootKeypadActivitypink.class, started).create().get().isFinishing());

        // The words load off the main thread, so the test polls until words from both files
        // appear.
        HomeTest.waitFor(() -> AppPaths.dictionaryWords.containsAll(Arrays.asList("hello", "help", "hallo")));
        assertEquals(1, Collections.frequency(AppPaths.dictionaryWords, "help"));
    }
}
