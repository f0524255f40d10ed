// Stand-in for the RWidgetHelper library: builds a view's state background (normal, pressed, selected) from its XML attributes.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ruffian.library.widget.R;

/**
 * Builds a view's background from its XML attributes, one rounded, bordered GradientDrawable per
 * state (pressed, selected, normal) in a StateListDrawable. A pressed or selected colour that is
 * not given follows the normal colour. A view that sets none of the attributes keeps its own
 * android:background until a colour is set in code.
 */
public class RBaseHelper<T extends View> {

    protected final T mView;

    private boolean mEnabled;
    private int mBackgroundNormal = Color.TRANSPARENT;
    private boolean mHasBackgroundPressed;
    private int mBackgroundPressed;
    private boolean mHasBackgroundSelected;
    private int mBackgroundSelected;
    private float mCornerRadius;
    private int mBorderWidthNormal;
    private int mBorderColorNormal = Color.TRANSPARENT;
    private boolean mHasBorderColorSelected;
    private int mBorderColorSelected;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBackground);
        try {
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.RBackground_background_normal) {
                    mBackgroundNormal = a.getColor(attr, mBackgroundNormal);
                } else if (attr == R.styleable.RBackground_background_pressed) {
                    mBackgroundPressed = a.getColor(attr, 0);
                    mHasBackgroundPressed = true;
                } else if (attr == R.styleable.RBackground_background_selected) {
                    mBackgroundSelected = a.getColor(attr, 0);
                    mHasBackgroundSelected = true;
                } else if (attr == R.styleable.RBackground_corner_radius) {
                    mCornerRadius = a.getDimension(attr, 0f);
                } else if (attr == R.styleable.RBackground_border_width_normal) {
                    mBorderWidthNormal = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.RBackground_border_color_normal) {
                    mBorderColorNormal = a.getColor(attr, mBorderColorNormal);
                } else if (attr == R.styleable.RBackground_border_color_selected) {
                    mBorderColorSelected = a.getColor(attr, 0);
                    mHasBorderColorSelected = true;
                } else {
                    continue;
                }
                mEnabled = true;
            }
        } finally {
            a.recycle();
        }
        if (mEnabled) {
            applyBackground();
        }
    }

    /** Changes the colour shown while the view is neither pressed nor selected. */
    public void setBackgroundColorNormal(int color) {
        mBackgroundNormal = color;
        mEnabled = true;
        applyBackground();
    }

    private void applyBackground() {
        int pressed = mHasBackgroundPressed ? mBackgroundPressed : mBackgroundNormal;
        int selected = mHasBackgroundSelected ? mBackgroundSelected : mBackgroundNormal;
        int borderSelected = mHasBorderColorSelected ? mBorderColorSelected : mBorderColorNormal;

        StateListDrawable states = new StateListDrawable();
        // Only the pressed, selected and normal states are built, and pressed always takes the
        // normal border colour; the library also reads other states, such as disabled
        // (background_unable) and checked, and their border colours, which this stub ignores.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressed, mBorderColorNormal));
        states.addState(new int[]{android.R.attr.state_selected}, shape(selected, borderSelected));
        states.addState(new int[]{}, shape(mBackgroundNormal, mBorderColorNormal));
        mView.setBackground(states);
    }

    private GradientDrawable shape(int fillColor, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(mCornerRadius);
        drawable.setColor(fillColor);
        if (mBorderWidthNormal > 0) {
            drawable.setStroke(mBorderWidthNormal, borderColor);
        }
        return drawable;
    }
}
