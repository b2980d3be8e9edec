/*
 * Reads the search field of SearchGoogleActivitypink and hands an encoded query URL to its
 * loadUrl.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads a Google search for the typed words; an empty field only shows a toast.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchGoogleActivitypink activity;

    SearchButtonClickListener(SearchGoogleActivitypink searchGoogleActivitypink) {
        activity = searchGoogleActivitypink;
    }

    public void onClick(View v) {
        // Trimmed first, so a field holding only spaces counts as empty and shows the toast.
        String words = activity.searchEditText.getText().toString().trim();
        if (words.length() == 0) {
            Toast.makeText(activity, "Please enter something to search", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // URLEncoder uses form encoding: "red cat&dog" is sent as q=red+cat%26dog, so the &
            // cannot split the query.
            activity.loadUrl("https://www.google.com/search?q=" + URLEncoder.encode(words, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
