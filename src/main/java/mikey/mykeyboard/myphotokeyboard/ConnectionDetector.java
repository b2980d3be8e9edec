/*
 * Reports connectivity from the active network of the system ConnectivityManager. Callers get a
 * lazily created shared instance that holds no state of its own.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a working network connection.
 */
public class ConnectionDetector {

    private static ConnectionDetector instance;

    public static ConnectionDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionDetector();
        }
        return instance;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected. A network that exists but is
        // still connecting also gives false.
        return info != null && info.isConnected();
    }
}
