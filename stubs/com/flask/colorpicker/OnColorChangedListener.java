package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's change listener: onColorChanged(color) is called when a
 * colour in the palette is tapped.
 */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}
