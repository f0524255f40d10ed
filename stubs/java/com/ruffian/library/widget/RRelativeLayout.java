// Stand-in for the RWidgetHelper library: a RelativeLayout with a state background (normal, pressed, selected) from XML.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is not kept, so unlike the library's class there is no getHelper() to change
        // colours in code.
        new RBaseHelper<>(context, this, attrs);
    }
}
