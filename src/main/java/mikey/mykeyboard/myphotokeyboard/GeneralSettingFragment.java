package mikey.mykeyboard.myphotokeyboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Settings page "General": the keyboard height in portrait and in landscape. The defaults match
 * ImageCropActivitypink's: slider 25 is a third of the portrait screen height, and landscape
 * slider 50 is half the portrait screen width (the landscape screen height).
 */
public class GeneralSettingFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    SeekBar portraitSeekBar, landscapeSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_general, container, false);
        portraitSeekBar = (SeekBar) view.findViewById(R.id.seekPortrait);
        landscapeSeekBar = (SeekBar) view.findViewById(R.id.seekLandscape);
        portraitSeekBar.setProgress(AppPaths.keyboardHeightProgress);
        landscapeSeekBar.setProgress(AppPaths.keyboardHeightProgressLand);
        portraitSeekBar.setOnSeekBarChangeListener(this);
        landscapeSeekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * Portrait: a quarter of the screen height at 0 up to 7/12 at 100. Landscape: a quarter of the
     * landscape height at 0 up to three quarters at 100.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int portraitHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        int portraitWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (seekBar == portraitSeekBar) {
            AppPaths.keyboardHeightProgress = progress;
            AppPaths.keyboardHeight = portraitHeight * (progress + 75) / 300;
            KeyboardSettingActivitypink.prefsEditor.putInt("progressDefault", progress)
                    .putInt("keyboardHeight", AppPaths.keyboardHeight);
        } else {
            AppPaths.keyboardHeightProgressLand = progress;
            AppPaths.keyboardHeightLand = portraitWidth * (progress + 50) / 200;
            KeyboardSettingActivitypink.prefsEditor.putInt("progressDefaultLand", progress)
                    .putInt("keyboardHeightLand", AppPaths.keyboardHeightLand);
        }
        KeyboardSettingActivitypink.prefsEditor.apply();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
