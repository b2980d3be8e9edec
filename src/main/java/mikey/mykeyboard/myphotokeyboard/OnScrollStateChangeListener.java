/*
 * Single-method callback that receives the new ScrollState value.
 */
package mikey.mykeyboard.myphotokeyboard;

public interface OnScrollStateChangeListener {
    void onScrollStateChanged(ScrollState scrollState);
}
