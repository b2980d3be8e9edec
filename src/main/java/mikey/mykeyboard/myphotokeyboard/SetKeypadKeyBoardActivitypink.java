package mikey.mykeyboard.myphotokeyboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

/**
 * Keyboard setup in two steps: enable this keyboard in the system settings, then choose it as the
 * default. Returns RESULT_OK once both hold; Back leaves without it, and home then finishes.
 */
public class SetKeypadKeyBoardActivitypink extends Activity implements View.OnClickListener {

    /**
     * Runs InputMethodChangedReceiver while the system settings are open, to come back to home
     * once the keyboard is enabled.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_keypad_keyboard_pink);
        findViewById(R.id.btnStep1).setOnClickListener(this);
        findViewById(R.id.btnStep2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStep1:
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new InputMethodChangedReceiver(getApplicationContext(), false), 1000, 1000);
                break;
            case R.id.btnStep2:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
        }
    }

    /**
     * The picker is a dialog over this window, so focus comes back here when it closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            finishWhenReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishWhenReady();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void finishWhenReady() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean enabled = imm.getEnabledInputMethodList().toString().contains(getPackageName());
        String defaultIme = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        boolean isDefault = defaultIme != null && new ComponentName(this, SimpleGreenIME.class)
                .equals(ComponentName.unflattenFromString(defaultIme));
        if (enabled && isDefault) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
