package mikey.mykeyboard.myphotokeyboard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the search pages in the screen's WebView and hides the progress when a page has loaded.
 */
class SearchWebViewClient extends WebViewClient {
    final SearchGoogleActivitypink activity;

    SearchWebViewClient(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
    }
}
