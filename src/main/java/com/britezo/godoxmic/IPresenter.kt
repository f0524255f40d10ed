/*
 * Declares how a presenter binds to and releases an IBaseView implementation.
 */
package com.britezo.godoxmic

interface IPresenter<V : IBaseView> {
    /**
     *  绑定
     */
    fun attachView(mRootView: V)
    /**
     *  解绑
     */
    fun detachView()
}
