/*
 * Lets a screen cut off touches to a group of child views by flipping a flag. The flag is read on
 * every intercept call, so a change takes effect from the next touch event without any relayout.
 */
package com.britezo.godoxmic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children can be cut off from touches: while the intercept flag is set, the
 * layout takes every touch before any child sees it.
 */
public class CustomLinearLayout extends LinearLayout {

    private boolean mIsIntercept;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends this and later events of the gesture to the layout's own
        // onTouchEvent, and children already touched receive ACTION_CANCEL. When the flag is
        // false, LinearLayout's default decides.
        return mIsIntercept || super.onInterceptTouchEvent(ev);
    }
}
