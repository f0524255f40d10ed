/*
 * A `NestedScrollView` whose scrolling can be turned off with `setScrollable(false)`. While off,
 * it neither intercepts nor handles touch events, so its own drag scrolling stops and children
 * still receive touches. The flag can be changed at any time.
 */
package com.britezo.godoxmic.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class NoScrollNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var isScrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!isScrollable) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!isScrollable) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    fun setScrollable(scrollable: Boolean) {
        isScrollable = scrollable
    }
}
