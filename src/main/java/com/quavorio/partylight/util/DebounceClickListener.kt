/*
 * Passes a click through only if more than interval ms passed since the previous click, whether or
 * not that click was passed on.
 */
package com.quavorio.partylight.util

import android.view.View

abstract class DebounceClickListener(private val interval: Int = 500) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval) {
            onDebounceClick(v)
        }
        lastClickTime = now
    }

    abstract fun onDebounceClick(v: View)

}
