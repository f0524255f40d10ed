/*
 * Declares the loading and no-network callbacks a view must implement.
 */
package com.britezo.godoxmic

interface IBaseView {
    /**
     * 显示加载
     */
    fun showLoading()
    /**
     * 消失加载
     */
    fun dismissLoading()
    /**
     * 显示无网络
     */
    fun noNetWork()
}
