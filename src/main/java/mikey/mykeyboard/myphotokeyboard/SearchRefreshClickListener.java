/*
 * Click listener whose reload acts on the static SearchGoogleActivitypink.webView, not through the
 * activity field it stores.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Reloads the search page.
 */
class SearchRefreshClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchRefreshClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        SearchGoogleActivitypink.webView.reload();
    }
}
