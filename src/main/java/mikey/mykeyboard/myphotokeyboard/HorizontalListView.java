/*
 * Lays out only the visible slice of the adapter's items, from nextScrollX across the view's
 * width, and rebuilds that slice on every layout pass. Item widths are measured once and cached as
 * right edges, so a later pass can skip items off to the left without measuring them. Scrolls and
 * flings update nextScrollX or the Scroller, then request layout; a running fling keeps posting
 * layoutRunnable until the Scroller finishes. Touch state (the pressed child, parent interception,
 * scroll state) is set on down and cleared on up or cancel.
 */
package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A list that lays its adapter's items out in one row and scrolls them sideways. Touches go to
 * gestureDetector (HorizontalListTouchListener), whose HorizontalListGestureListener scrolls,
 * flings and reports item taps. Only the items in view are children.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    GestureDetector gestureDetector;
    /**
     * dataChanged is read in onLayout, which clears it and resets the list. touchBlocked is true
     * when a down stopped a running fling, so that touch presses no child.
     */
    boolean dataChanged, endNotified, touchBlocked;
    /**
     * Adapter index of the leftmost visible child, or -1 after a layout that placed none.
     */
    int firstItemIndex;
    /**
     * Scroll offset in list coordinates: the x on the list that lines up with the view's left
     * edge.
     */
    int nextScrollX;
    View.OnClickListener onClickListener;

    private final Scroller scroller;
    private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
    private final HorizontalListLayoutRunnable layoutRunnable = new HorizontalListLayoutRunnable(this);
    // Right edge, in list coordinates, of each item measured so far.
    private final ArrayList<Integer> itemRights = new ArrayList<Integer>();
    /**
     * Stays at MAX_VALUE until a layout has measured the last item, so scrolling right is
     * unbounded before that.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    private OnScrollStateChangeListener scrollStateListener;
    private View pressedChild;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        resetList();
        requestLayout();
    }

    /**
     * There is no notion of a selected item, so the selection methods do nothing.
     */
    public View getSelectedView() {
        return null;
    }

    public void setSelection(int position) {
    }

    /**
     * Stores the listener instead of handing it to View, so a tap on the list does not fire it
     * directly.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangeListener listener) {
        scrollStateListener = listener;
    }

    void setCurrentScrollState(ScrollState state) {
        // The listener hears only real changes, so repeated IDLE calls on every touch up do not
        // reach it.
        if (state != scrollState && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        scrollState = state;
    }

    void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Holds the scroll position at the ends of the list when a scroll by dx would pass them.
     */
    void applyScroll(int dx) {
        // Only the side that dx moves toward is checked; the value is snapped back to 0 or to
        // maxScrollX.
        if (dx < 0 && nextScrollX < 0) {
            nextScrollX = 0;
        } else if (dx > 0 && nextScrollX > maxScrollX) {
            nextScrollX = maxScrollX;
        }
    }

    boolean handleDown(MotionEvent e) {
        // A down that catches a fling in motion only stops it; the flag keeps that touch from
        // pressing a child.
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        clearTouchState();
        if (!touchBlocked) {
            int index = getChildIndex((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
            }
        }
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated because a leftward swipe (negative) moves the content toward
        // higher x; the fling is bounded to 0..maxScrollX.
        scroller.fling(nextScrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    void clearTouchState() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    /**
     * Forgets all cached widths, so the next layout measures every item again from index 0.
     */
    void resetList() {
        removeAllViewsInLayout();
        itemRights.clear();
        firstItemIndex = 0;
        nextScrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
    }

    /**
     * The index of the child under the point, or -1.
     */
    int getChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // The cleanup runs after the normal dispatch, so the gesture listener sees the up before
        // the pressed state is cleared.
        boolean handled = super.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A fling started by this up leaves the scroller running, so the state stays FLING
            // until onLayout sees it finish.
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
            clearTouchState();
            disallowParentIntercept(false);
        }
        return handled;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            resetList();
        }
        // While a fling runs, each pass takes the scroller's current position.
        if (scroller.computeScrollOffset()) {
            nextScrollX = scroller.getCurrX();
        }
        // Clamps to the ends; for example, with maxScrollX 300, a value of 340 becomes 300 and the
        // fling is stopped there.
        if (nextScrollX < 0 || nextScrollX > maxScrollX) {
            nextScrollX = Math.max(0, Math.min(nextScrollX, maxScrollX));
            scroller.forceFinished(true);
        }
        removeAllViewsInLayout();
        int width = r - l;
        int height = b - t;
        int left = 0;
        firstItemIndex = -1;
        int count = adapter.getCount();
        // Walks the items from 0 until one starts past the right edge. With width 300, items 100
        // wide and nextScrollX 150: item 0 (right edge 100) is skipped, items 1 to 4 are placed at
        // -50, 50, 150 and 250, and the loop stops at left 500.
        for (int i = 0; i < count && left < nextScrollX + width; i++) {
            View child = null;
            // An item is measured for the cache only the first time the walk reaches it; each
            // later pass reads its right edge from itemRights.
            if (i == itemRights.size()) {
                child = measuredItem(i, height);
                itemRights.add(left + child.getMeasuredWidth());
            }
            int right = itemRights.get(i);
            // Only items that reach past the left edge become children; those wholly to the left
            // need no view.
            if (right > nextScrollX) {
                if (child == null) {
                    child = measuredItem(i, height);
                }
                if (firstItemIndex < 0) {
                    firstItemIndex = i;
                }
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                child.layout(left - nextScrollX, 0, right - nextScrollX, height);
            }
            if (i == count - 1) {
                // Known only once the walk reaches the last item: six items 100 wide in a view 300
                // wide give 300, and a short list gives 0.
                maxScrollX = Math.max(0, right - width);
            }
            left = right;
        }
        if (!scroller.isFinished()) {
            // Reposts layoutRunnable while the scroller still runs; once it stops, a fling state
            // falls back to IDLE.
            post(layoutRunnable);
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private View measuredItem(int position, int height) {
        // No recycled view is passed, so the adapter builds each visible item anew on every
        // layout.
        View child = adapter.getView(position, null, this);
        if (child.getLayoutParams() == null) {
            child.setLayoutParams(generateDefaultLayoutParams());
        }
        // The width is unspecified, so each item takes its natural width; the height is fixed to
        // the list's height.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        return child;
    }
}
