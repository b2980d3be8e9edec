package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the material design library's RippleView: a layout that reports each completed tap
 * to its listener. It draws no ripple.
 */
public class RippleView extends RelativeLayout implements View.OnClickListener {

    private OnRippleCompleteListener listener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onComplete(this);
        }
    }

    /**
     * Called when a tap on a RippleView completes.
     */
    public interface OnRippleCompleteListener {

        void onComplete(RippleView rippleView);
    }
}
