/*
 * Runnable that asks HorizontalListView for a new layout pass whenever it is run, so a layout
 * request can be posted for later.
 */
package mikey.mykeyboard.myphotokeyboard;

class HorizontalListLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    public void run() {
        listView.requestLayout();
    }
}
