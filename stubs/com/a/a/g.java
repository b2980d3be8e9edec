package com.a.a;

/**
 * Stand-in for the colour picker library's change listener: a(color) is called when a colour in
 * the palette is tapped.
 */
public interface g {

    void a(int color);
}
