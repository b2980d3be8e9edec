/*
 * Forwards the broadcast's folderName and textColorCode extras to the keyboard service it was
 * created for.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "KEYBOARD_THEME_CHANGED" and lets the keyboard take the downloaded theme.
 */
class ThemeChangeReceiver extends BroadcastReceiver {
    final SimpleGreenIME service;

    ThemeChangeReceiver(SimpleGreenIME simpleGreenIME) {
        service = simpleGreenIME;
    }

    public void onReceive(Context context, Intent intent) {
        // If the broadcast has no textColorCode, the current AppPaths colour is passed, so the
        // label colour stays the same.
        service.applyDownloadedTheme(intent.getStringExtra("folderName"),
                intent.getIntExtra("textColorCode", AppPaths.textColorCode));
    }
}
