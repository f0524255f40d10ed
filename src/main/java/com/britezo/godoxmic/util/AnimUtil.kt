package com.britezo.godoxmic.util

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object AnimUtil {
    fun onUpDownFlowAnim(tagView: View){
        // Moves the view up 82 px and back within each 1200 ms cycle, repeating until the view
        // leaves its window.
        val animator = ValueAnimator.ofFloat(0f, -82f, 0f)
        animator.duration = 1200
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            tagView.translationY = value
        }
        tagView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = animator.cancel()
        })
        animator.start()
    }
}
