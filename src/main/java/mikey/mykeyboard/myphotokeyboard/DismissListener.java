/*
 * Single-method callback: onDismiss takes no arguments and returns nothing.
 */
package mikey.mykeyboard.myphotokeyboard;

public interface DismissListener {
    void onDismiss();
}
