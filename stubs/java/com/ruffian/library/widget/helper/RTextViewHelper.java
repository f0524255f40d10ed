// Stand-in for the RWidgetHelper library: an RTextView's state background plus its normal and selected text colours.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.R;

/**
 * An RTextView's state background plus its text colours: text_color_normal, and
 * text_color_selected while the view is selected.
 */
public class RTextViewHelper extends RBaseHelper<TextView> {

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        try {
            boolean hasNormal = a.hasValue(R.styleable.RTextView_text_color_normal);
            boolean hasSelected = a.hasValue(R.styleable.RTextView_text_color_selected);
            if (hasNormal || hasSelected) {
                int normal = a.getColor(R.styleable.RTextView_text_color_normal,
                        view.getTextColors().getDefaultColor());
                // Only normal and selected text colours are read; the library's RTextView also
                // takes a pressed text colour, which this stub ignores.
                int selected = a.getColor(R.styleable.RTextView_text_color_selected, normal);
                view.setTextColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                        new int[]{selected, normal}));
            }
        } finally {
            a.recycle();
        }
    }
}
