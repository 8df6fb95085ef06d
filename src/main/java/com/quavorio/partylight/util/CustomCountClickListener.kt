/*
 * Counts rapid taps on a view and reports them through two callbacks. Taps spaced more than
 * interval ms apart restart the count at 1. The gap is measured from the previous tap, not the
 * first tap.
 */
package com.quavorio.partylight.util

import android.view.View

abstract class CustomCountClickListener(private val count: Int, private val interval: Int = 500) :
    View.OnClickListener {

    private var currentCount = 0
    private var lastClickTime = 0L

    override fun onClick(v: View) {

        currentCount++

        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis()
        } else {
            if (System.currentTimeMillis() - lastClickTime <= interval) {
                // With count 2, taps at 0 and 300 ms reach currentCount 2 here. The second tap
                // fires both callbacks, and the count then resets to 0.
                if (currentCount >= count) onCountClick(v)
            } else {
                currentCount = 1
            }
        }
        onCountClick(v, currentCount)
        if (currentCount >= count) currentCount = 0
        lastClickTime = System.currentTimeMillis()
    }

    open fun onCountClick(v: View) {}

    open fun onCountClick(v: View, times: Int) {}

}
