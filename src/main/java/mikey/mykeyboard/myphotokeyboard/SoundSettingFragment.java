/*
 * Shows a checkbox seeded from AppPaths.keySound. Each change goes to that static field, which
 * SimpleGreenIME.onKey checks on every tap, and to the shared preferences through the settings
 * activity's static editor.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Settings page "Sound": the key click on or off.
 */
public class SoundSettingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_sound, container, false);
        CheckBox keySoundBox = (CheckBox) view.findViewById(R.id.checkKeySound);
        // The initial state is set before the listener is attached, so seeding the box does not
        // trigger a write.
        keySoundBox.setChecked(AppPaths.keySound);
        keySoundBox.setOnCheckedChangeListener(this);
        return view;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPaths.keySound = isChecked;
        // apply() writes to disk in the background; the keyboard already sees the new value
        // through the static field.
        KeyboardSettingActivitypink.prefsEditor.putBoolean("keySound", isChecked).apply();
    }
}
