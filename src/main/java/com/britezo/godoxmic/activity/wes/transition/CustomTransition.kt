/*
 * Wraps an androidx Transition so that a listener receives each captured start and end
 * TransitionValues, plus a progress value from 0 to 1 while the transition runs. Nothing is stored
 * and no view is changed here, so any visible effect comes from the listener.
 */
package com.britezo.godoxmic.activity.wes.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

@Deprecated("不好用")
class CustomTransition(private val mCustomTransitionListener: CustomTransitionListener) :
    Transition() {

    interface CustomTransitionListener {
        fun onTransitionStart(transitionValues: TransitionValues)
        fun onTransitionEnd(transitionValues: TransitionValues)
        fun onTransitionChange(fraction: Float)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        mCustomTransitionListener.onTransitionStart(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        mCustomTransitionListener.onTransitionEnd(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // Each frame passes the current value, from 0.0 to 1.0, to onTransitionChange; startValues
        // and endValues are not used.
        val animator = ValueAnimator.ofFloat(0.0f,1.0f)

        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            mCustomTransitionListener.onTransitionChange(progress)
        }
        return animator
    }
}
