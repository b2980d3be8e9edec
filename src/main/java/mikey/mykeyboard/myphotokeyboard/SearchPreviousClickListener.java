package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Goes one page back in the search page's history.
 */
class SearchPreviousClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchPreviousClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        SearchGoogleActivitypink.webView.goBack();
    }
}
