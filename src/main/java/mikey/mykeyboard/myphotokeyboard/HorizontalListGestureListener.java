/*
 * Turns gestures on HorizontalListView into list actions. Down and fling are passed back to the
 * view's own handlers, a scroll moves the view's scroll target and requests layout, and taps and
 * long presses are mapped to the child under the finger and reported to the item listeners.
 * getChildIndex gives a position among the visible children, so it is offset by firstItemIndex to
 * get the adapter position, and touchBlocked suppresses the item and click callbacks.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent e) {
        listView.clearTouchState();
        // A negative index is treated as no child under the finger.
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (position >= 0 && !listView.touchBlocked) {
            View child = listView.getChildAt(position);
            AdapterView.OnItemLongClickListener onItemLongClickListener = listView.getOnItemLongClickListener();
            if (onItemLongClickListener != null) {
                // Visible child 2 with firstItemIndex 10 is adapter item 12.
                int i = listView.firstItemIndex + position;
                // Haptic feedback fires only when the listener returns true to consume the long
                // press.
                if (onItemLongClickListener.onItemLongClick(listView, child, i, listView.adapter.getItemId(i))) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        listView.disallowParentIntercept(true);
        // Marks the list as scrolling under the finger before the position changes.
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearTouchState();
        // distanceX is the previous x minus the current x, so it is positive when the finger moves
        // left and the target advances toward later items.
        listView.nextScrollX += (int) distanceX;
        listView.applyScroll(Math.round(distanceX));
        listView.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearTouchState();
        AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
        int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
        if (position >= 0 && !listView.touchBlocked) {
            View item = listView.getChildAt(position);
            int index = listView.firstItemIndex + position;
            // An item tap is consumed only when an item listener exists; without one the
            // view-level click listener below still gets a chance.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(listView, item, index, listView.adapter.getItemId(index));
                return true;
            }
        }
        // Runs when no item listener handled the tap, but never while touch is blocked; the method
        // returns false even after calling it.
        if (!(listView.onClickListener == null || listView.touchBlocked)) {
            listView.onClickListener.onClick(listView);
        }
        return false;
    }
}
