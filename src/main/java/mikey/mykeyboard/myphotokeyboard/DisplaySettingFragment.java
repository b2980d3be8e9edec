/*
 * Two sliders set the opacity of the keys and of the candidate strip. Each slider starts at its
 * AppPaths value, and every move updates that field and saves it through
 * KeyboardSettingActivitypink's static prefsEditor. That editor must exist before a slider moves.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Settings page "Display": how opaque the keys and the candidate strip above them are (0..255).
 */
public class DisplaySettingFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    SeekBar keySeekBar, topSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_display, container, false);
        keySeekBar = (SeekBar) view.findViewById(R.id.seekKeyTrans);
        topSeekBar = (SeekBar) view.findViewById(R.id.seekTopTrans);
        // Progress is set before the listener is attached, so restoring the saved values does not
        // write them back.
        keySeekBar.setProgress(AppPaths.keyTransparency);
        topSeekBar.setProgress(AppPaths.topBgTransparency);
        keySeekBar.setOnSeekBarChangeListener(this);
        topSeekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than keySeekBar is treated as the top one; with only two registered,
        // that is topSeekBar.
        if (seekBar == keySeekBar) {
            AppPaths.keyTransparency = progress;
            KeyboardSettingActivitypink.prefsEditor.putInt("KeyTrans", progress);
        } else {
            AppPaths.topBgTransparency = progress;
            KeyboardSettingActivitypink.prefsEditor.putInt("transparentTopbg", progress);
        }
        // apply saves in the background. It runs on every progress step, and because fromUser is
        // ignored, steps caused by code are saved too.
        KeyboardSettingActivitypink.prefsEditor.apply();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
