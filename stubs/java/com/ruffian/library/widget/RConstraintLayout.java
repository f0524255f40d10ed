// Stand-in for the RWidgetHelper library: a ConstraintLayout with a state background (normal, pressed, selected) from XML.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends ConstraintLayout {

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is not kept, so unlike the library's class there is no getHelper() to change
        // colours in code.
        new RBaseHelper<>(context, this, attrs);
    }
}
