/*
 * The search screen's Done button: finishing the activity it holds ends the search screen.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;

/**
 * Closes the search screen.
 */
class SearchDoneClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchDoneClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
