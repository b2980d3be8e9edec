package mikey.mykeyboard.myphotokeyboard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPagerpink extends ViewPager {
	private boolean blockSwipe = false;

	public MyViewPagerpink(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewPagerpink(Context context) {
		super(context);
	}

	/**
	 * While blocked it neither intercepts nor handles touches, so drags reach the child views and
	 * never turn pages.
	 * setCurrentItem still works.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return blockSwipe ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return blockSwipe ? false : super.onTouchEvent(ev);
	}

	public void setBlockSwipe(boolean block) {
		blockSwipe = block;
	}
}
