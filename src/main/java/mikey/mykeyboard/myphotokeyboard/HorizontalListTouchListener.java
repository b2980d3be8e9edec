/*
 * Touch listener that passes every event on the list to its gestureDetector and reports whether
 * the detector consumed it.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalListTouchListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
