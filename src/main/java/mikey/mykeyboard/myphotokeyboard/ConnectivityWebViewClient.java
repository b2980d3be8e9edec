/*
 * Checks connectivity each time the WebView is about to follow a link.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Opens links in the WebView only while connected; otherwise asks for a connection.
 */
class ConnectivityWebViewClient extends WebViewClient {
    final Context context;

    ConnectivityWebViewClient(Context applicationContext) {
        context = applicationContext;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the url itself. Returning true cancels the load,
        // so a tap while offline only shows the toast and the page stays as it was.
        if (ConnectionDetector.getInstance(context).isConnected(context)) {
            return false;
        }
        Toast.makeText(context, "Please Connect to Internet!", Toast.LENGTH_LONG).show();
        return true;
    }
}
