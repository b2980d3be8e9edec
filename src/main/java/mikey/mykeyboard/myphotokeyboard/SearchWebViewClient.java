package mikey.mykeyboard.myphotokeyboard;

import android.webkit.WebView;

/**
 * Keeps the search pages in the screen's WebView, opens links only while connected, and hides the
 * progress when a page has loaded.
 */
class SearchWebViewClient extends ConnectivityWebViewClient {
    final SearchGoogleActivitypink activity;

    SearchWebViewClient(SearchGoogleActivitypink searchGoogleActivitypink) {
        super(searchGoogleActivitypink.getApplicationContext());
        activity = searchGoogleActivitypink;
    }

    public void onPageFinished(WebView view, String url) {
        activity.hideProgress();
    }
}
