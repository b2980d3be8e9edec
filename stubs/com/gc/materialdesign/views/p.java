package com.gc.materialdesign.views;

/**
 * Stand-in for the material design library's ripple listener: a(view) is called when a tap on a
 * RippleView completes.
 */
public interface p {

    void a(RippleView rippleView);
}
