/*
 * Builds an AlertDialog whose view is a row of the eight PALETTE swatches. mark reframes the
 * swatches after each tap. The builder keeps the current selection, so OK reports the last tapped
 * colour, or the initialColor if none was tapped.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.OnColorChangedListener;

import java.util.ArrayList;

/**
 * Stand-in for the colour picker library's dialog builder: a row of a few colours to tap, with OK
 * and Cancel. A tap marks the colour (a thick grey frame) and tells the change
 * listeners; OK hands the marked colour to its listener, Cancel only closes.
 */
public class ColorPickerDialogBuilder {

    /**
     * The library lets the user pick any colour from a colour wheel; this stub offers only these
     * eight fixed colours.
     */
    static final int[] PALETTE = {Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN,
            Color.BLUE, Color.rgb(156, 39, 176), Color.BLACK, Color.WHITE};

    private final Context context;
    private final ArrayList<OnColorChangedListener> changeListeners = new ArrayList<OnColorChangedListener>();
    private String title;
    private int selectedColor = PALETTE[0];
    private CharSequence positiveText, negativeText;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerDialogBuilder addOnColorChangedListener(OnColorChangedListener listener) {
        changeListeners.add(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final LinearLayout palette = new LinearLayout(context);
        for (final int color : PALETTE) {
            View swatch = new View(context);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    mark(palette);
                    for (OnColorChangedListener listener : changeListeners) {
                        listener.onColorChanged(color);
                    }
                }
            });
            palette.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
        }
        mark(palette);
        return new AlertDialog.Builder(context).setTitle(title).setView(palette)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
                    }
                }).setNegativeButton(negativeText, negativeListener).create();
    }

    private void mark(LinearLayout palette) {
        for (int i = 0; i < palette.getChildCount(); i++) {
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(PALETTE[i]);
            swatch.setStroke(PALETTE[i] == selectedColor ? 12 : 2, Color.GRAY);
            palette.getChildAt(i).setBackground(swatch);
        }
    }
}
