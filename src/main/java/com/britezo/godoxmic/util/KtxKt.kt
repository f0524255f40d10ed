/*
 * Counts the direct children whose visibility is exactly VISIBLE; INVISIBLE and GONE children and
 * nested descendants are not counted.
 */
@file:JvmName("KtxKt")

package com.britezo.godoxmic.util

import android.view.View
import android.view.ViewGroup

/**
 * 获取可见view的数量
 */
fun ViewGroup.getChildVisibleCount(): Int {
    var count = 0
    for (index in 0 until childCount) {
        val view = getChildAt(index)
        if (view.visibility == View.VISIBLE) {
            count++
        }
    }
    return count
}
