/*
 * Passes the word of the tapped suggestion to the input service's pickCandidate, reading the word
 * from the adapter view by its position.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.View;
import android.widget.AdapterView;

/**
 * Commits the tapped word of the candidate strip.
 */
class CandidateClickListener implements AdapterView.OnItemClickListener {
    final SimpleGreenIME service;

    CandidateClickListener(SimpleGreenIME simpleGreenIME) {
        service = simpleGreenIME;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        service.pickCandidate((String) parent.getItemAtPosition(position));
    }
}
