package com.a.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK listener: a(dialog, color, allColors) gets the
 * chosen colour and the colours of the dialog's selection.
 */
public interface a_2 {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
