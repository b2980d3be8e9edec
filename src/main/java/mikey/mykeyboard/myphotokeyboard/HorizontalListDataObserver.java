/*
 * Reacts to adapter notifications for HorizontalListView. A change sets dataChanged and requests a
 * new layout of the current items, while invalidation calls resetList; both clear endNotified and
 * any pending touch state before redrawing.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    public void onChanged() {
        listView.dataChanged = true;
        listView.endNotified = false;
        listView.clearTouchState();
        listView.invalidate();
        listView.requestLayout();
    }

    public void onInvalidated() {
        listView.endNotified = false;
        listView.clearTouchState();
        listView.resetList();
        listView.invalidate();
        listView.requestLayout();
    }
}
