/*
 * One click handler serves all three buttons: the font button opens the font list, and either
 * colour button opens a single colour picker. The choosingHint field carries which colour was
 * asked for from the button click to the picker's OK callback, which writes the value both to
 * AppPaths and to the settings activity's shared preferences editor.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Settings page "Font": the colour of the key labels, the colour of the words in the candidate
 * strip, and a button to the font screen.
 */
public class FontSettingFragment extends Fragment implements View.OnClickListener, ColorPickerClickListener {
    /**
     * Whether the open colour picker chooses the hint colour rather than the text colour.
     */
    boolean choosingHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_font, container, false);
        view.findViewById(R.id.btnTextColor).setOnClickListener(this);
        view.findViewById(R.id.btnHintColor).setOnClickListener(this);
        view.findViewById(R.id.btnFont).setOnClickListener(this);
        return view;
    }

    public void onClick(View v) {
        // The font list is told by "fontflg" that it was opened from settings.
        if (v.getId() == R.id.btnFont) {
            Intent intent = new Intent(getActivity(), FontLoadActivitypink.class);
            intent.putExtra("fontflg", true);
            startActivity(intent);
            return;
        }
        // Set before the dialog opens, because the picker's OK callback does not say which button
        // started it.
        choosingHint = v.getId() == R.id.btnHintColor;
        ColorPickerDialogBuilder.with(getActivity())
                .setTitle(choosingHint ? "Hint colour" : "Text colour")
                .initialColor(choosingHint ? AppPaths.hintColorCode : AppPaths.textColorCode)
                .setPositiveButton("OK", this)
                .setNegativeButton("Cancel", null)
                .build().show();
    }

    /**
     * The picker's OK callback; allColors is not used.
     */
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        if (choosingHint) {
            AppPaths.hintColorCode = selectedColor;
            KeyboardSettingActivitypink.prefsEditor.putInt("hintColorCode", selectedColor);
        } else {
            AppPaths.textColorCode = selectedColor;
            KeyboardSettingActivitypink.prefsEditor.putInt("textColorCode", selectedColor);
        }
        // Set for both choices, so the keyboard knows that some custom colour is active.
        AppPaths.isColorCodeChanged = true;
        // This apply() also writes the colour put above, because both go through the same shared
        // editor.
        KeyboardSettingActivitypink.prefsEditor.putBoolean("isColorCodeChange", true).apply();
    }
}
