package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Leaves the navigation bar and shows the search bar again.
 */
class SearchCloseClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchCloseClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.navigationLayout.setVisibility(View.GONE);
    }
}
