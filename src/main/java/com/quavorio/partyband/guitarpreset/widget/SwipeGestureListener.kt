/*
 * Turns gesture detector callbacks into swipe-up, swipe-down, tap and scroll callbacks. A fling
 * counts as a swipe only when it is mostly vertical and passes both the distance and the speed
 * thresholds.
 */
package com.quavorio.partyband.guitarpreset.widget

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureListener constructor(
        private val onSwipeUp: () -> Unit,
        private val onSwipeDown: () -> Unit,
        private val onTap: (() -> Unit)? = null,
        /// 滚轮滚动时候的回调
        private val onScroll: (() -> Unit)? = null
) : GestureDetector.SimpleOnGestureListener() {
    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true // 确保返回 true，否则后续手势事件不会被处理
    }


    /**
     * For example, a fling of 150 px down at 300 px/s calls onSwipeDown, while an 80 px fling or a
     * mostly horizontal move calls nothing.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return true
        val distanceY = e2.y - e1.y
        val distanceX = e2.x - e1.x

        if (abs(distanceY) > abs(distanceX) && abs(distanceY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            if (distanceY > 0) {
                onSwipeDown()
            } else {
                onSwipeUp()
            }
        }
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (onTap != null) {
            onTap.invoke()
            return true
        }
        // Without onTap, the default handling applies.
        return super.onSingleTapUp(e)
    }

    // 处理滚轮滚动事件
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        onScroll?.invoke()
        return true
    }
}
