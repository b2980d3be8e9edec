/*
 * Moves the portrait height and key transparency sliders on the keyboard settings activity. It
 * then checks the AppPaths fields and shared preferences, and checks that loadSettings restores
 * both values after the fields are overwritten.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A setting moved on a settings page is stored for the keyboard, which reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void movedSettingsAreStoredForTheKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        // Settings are loaded first so the activity shows stored values, with 25 as the starting
        // height slider.
        AppPaths.loadSettings(app);
        KeyboardSettingActivitypink settings =
                Robolectric.buildActivity(KeyboardSettingActivitypink.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SeekBar height = (SeekBar) settings.findViewById(R.id.seekPortrait);
        assertEquals(25, height.getProgress());
        // Moving away and back makes the listener report 25, since setting a SeekBar to its
        // current value reports no change.
        height.setProgress(60);
        height.setProgress(25);
        // Slider 25 is the default height of ImageCropActivitypink: a third of the portrait height.
        int screenHeight = Math.max(app.getResources().getDisplayMetrics().heightPixels,
                app.getResources().getDisplayMetrics().widthPixels);
        assertEquals(screenHeight / 3, AppPaths.keyboardHeight);

        // The second tab switches the pager to page 1, where the key transparency slider is.
        settings.tabHost.getChildAt(1).performClick();
        assertEquals(1, settings.viewPager.getCurrentItem());
        ((SeekBar) settings.findViewById(R.id.seekKeyTrans)).setProgress(100);

        SharedPreferences prefs = app.getSharedPreferences(AppPaths.prefsName, 0);
        assertEquals(screenHeight / 3, prefs.getInt("keyboardHeight", -1));
        // Overwritten with other values so the asserts below prove that loadSettings read them
        // back from preferences.
        AppPaths.keyboardHeight = -1;
        AppPaths.keyTransparency = 255;
        AppPaths.loadSettings(app);
        assertEquals(screenHeight / 3, AppPaths.keyboardHeight);
        assertEquals(100, AppPaths.keyTransparency);
    }
}
