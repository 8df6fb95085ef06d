/*
 * Debounces clicks with one timestamp that all callers share.
 */
package com.quavorio.webview

object MBUtils {

    private const val MIN_CLICK_DELAY_TIME = 800L
    private var lastClickTime: Long = 0L

    /**
     * 判断是否快速点击
     */
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isFastClick = (currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME
        // The time is stored even when a click is fast, so taps 500 ms apart keep returning true.
        lastClickTime = currentTime
        return isFastClick
    }
}
