package com.quavorio.multiroom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue

/**
 * Wraps a scrollable child inside a ViewPager2 page: while the child can still scroll in the direction
 * of the drag, the pager is kept from taking the gesture; otherwise the pager gets it.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val parentPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun childCanScroll(horizontal: Boolean, delta: Float): Boolean {
        val direction = -delta.sign()
        return if (horizontal) child?.canScrollHorizontally(direction) == true
        else child?.canScrollVertically(direction) == true
    }

    private fun Float.sign() = if (this > 0) 1 else if (this < 0) -1 else 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = parentPager ?: return super.onInterceptTouchEvent(e)
        val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                val main = if (horizontal) dx else dy
                val cross = if (horizontal) dy else dx
                if (main.absoluteValue > touchSlop || cross.absoluteValue > touchSlop) {
                    // A drag across the pager's direction stays with the child; along it, the
                    // child keeps it only while it can still scroll that way.
                    val keep = cross.absoluteValue > main.absoluteValue || childCanScroll(horizontal, main)
                    parent.requestDisallowInterceptTouchEvent(keep)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
