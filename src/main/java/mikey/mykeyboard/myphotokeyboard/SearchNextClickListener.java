package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Goes one page forward in the search page's history.
 */
class SearchNextClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchNextClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        SearchGoogleActivitypink.webView.goForward();
    }
}
