/*
 * Steps through the keyboard setup activity. setUp makes another input method the default. Setup
 * ends with RESULT_OK only once it sees this keyboard both enabled and the default. Each check
 * runs when the window regains focus, and the test calls onWindowFocusChanged(true) directly to
 * trigger it. A separate case has home start again while the system settings process is in front,
 * and another checks that backing out of setup makes home finish.
 */
package mikey.mykeyboard.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Keyboard setup: RESULT_OK only once this keyboard is enabled and the default; leaving without
 * it makes home finish.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example/.OtherIme");
    }

    @Test
    public void returnsOkOnceKeyboardIsEnabledAndDefault() {
        ActivityController<SetKeypadKeyBoardActivitypink> controller =
                Robolectric.buildActivity(SetKeypadKeyBoardActivitypink.class).setup();
        SetKeypadKeyBoardActivitypink setup = controller.get();
        setup.findViewById(R.id.btnStep1).performClick();
        // Step one opens the system input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());

        // The enabled list now holds only this package's SimpleGreenIME.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), SimpleGreenIME.class.getName(), "Photo", null)));
        // Enabled but not yet the default, so setup keeps running.
        setup.onWindowFocusChanged(true);
        assertFalse(setup.isFinishing());

        setup.findViewById(R.id.btnStep2).performClick();
        // The package/.Class short form that DEFAULT_INPUT_METHOD stores, naming this keyboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/.SimpleGreenIME");
        setup.onWindowFocusChanged(true);
        // Enabled and default: setup finishes with RESULT_OK.
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        controller.destroy();
    }

    @Test
    public void enablingInSettingsBringsHomeBack() throws Exception {
        // The task list holds only this app's own task, while Settings is the process in front.
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SetKeypadKeyBoardActivitypink.class);
        // The only running task has the setup screen on top.
        shadowOf(manager).setTasks(Collections.singletonList(task));
        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.android.settings", 1, null)));
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), SimpleGreenIME.class.getName(), "Photo", null)));
        ActivityController<SetKeypadKeyBoardActivitypink> controller =
                Robolectric.buildActivity(SetKeypadKeyBoardActivitypink.class).setup();
        controller.get().findViewById(R.id.btnStep1).performClick();
        // Discards the settings intent started by step one, so the next intent seen is the one
        // that follows.
        shadowOf(app).getNextStartedActivity();
        // Home is started later, from background checking, so the test polls. peek leaves the
        // intent in place for the next line to read.
        HomeTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(StartHomeActivitypink.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void backFromSetupFinishesHome() {
        StartHomeActivitypink home = Robolectric.buildActivity(StartHomeActivitypink.class).setup().get();
        // The same intent home used to start setup for a result, so the result can be handed back
        // with receiveResult.
        Intent setupIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SetKeypadKeyBoardActivitypink setup =
                Robolectric.buildActivity(SetKeypadKeyBoardActivitypink.class, setupIntent).setup().get();
        setup.onBackPressed();
        assertTrue(setup.isFinishing());
        // Passes whatever result code onBackPressed left on setup back to home.
        shadowOf(home).receiveResult(setupIntent, shadowOf(setup).getResultCode(), null);
        assertTrue(home.isFinishing());
    }
}
