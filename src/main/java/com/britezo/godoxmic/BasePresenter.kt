/*
 * Keeps the view a presenter serves between attachView and detachView, so subclasses can guard
 * each use of mRootView with checkViewAttached, which throws while no view is attached.
 */
package com.britezo.godoxmic

/**
 * Holds the attached view. Subclasses call checkViewAttached() before touching mRootView.
 */
open class BasePresenter<V : IBaseView> : IPresenter<V> {

    var mRootView: V? = null
        private set

    private val isViewAttached: Boolean
        get() = mRootView != null

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
    }

    /**
     * Returns normally only after attachView and before detachView; before the first attach, or
     * after a detach, it throws an unchecked exception.
     */
    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    private class MvpViewNotAttachedException :
        RuntimeException("Call attachView(IBaseView) before asking the presenter for data")
}
