/*
 * Draws a vertical column of rounded bars around the view's middle: the middle bar stands for
 * value, bars above stand for larger values and bars below for smaller ones, and each bar shrinks
 * and fades with its distance from the middle. Finger movement is scaled and added to
 * downScrollDistance, and each full cycleScrollDistance moves value by one step and calls
 * onValueChanged with isRunning true, while currentValueCenterYOffset shifts the drawing between
 * steps. Holding the finger in the top or bottom strip starts a main-thread coroutine that, after
 * stayCheckMs, keeps calling move in fixed steps. Lifting the finger or a cancel resets the
 * offsets, stops that coroutine and reports value with isRunning false.
 */
package com.quavorio.partyband.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.log.Logger
import com.quavorio.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max

/*
 * Vertical scale picker for an integer value between minValue and maxValue.
 * Dragging changes the value; holding the finger in the top or bottom area
 * keeps scrolling after stayCheckMs.
 */
class VerticalScaleView2(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet),
    CoroutineScope {

    private val TAG = "VerticalScaleView2"
    constructor(context: Context) : this(context, null)

    /**
     * These values read width/height on each access, so later size changes are picked up.
     */
    private val baseValueY: Int get() = height / 2
    /**
     * Bar sizes are clamped between these two sizes: a bar at its baseline gets maxItemSize, and a
     * bar itemFarthestDistance or more away gets minItemSize.
     */
    private val minItemSize = Size(87.dp(), 6.dp())
    private val maxItemSize = Size(183.dp(), 19.dp())
    private val topArea: Rect get() = Rect(0, 0, width, stayAreaHeight)
    private val bottomArea: Rect get() = Rect(0, height - stayAreaHeight, width, height)
    private val space = 12.dp()
    private val itemFarthestDistance = 150.dp()
    private val itemAlphaRatio = 0.1f
    /**
     * Scroll distance for one value step: half of the first upper bar's height, plus the gap, plus
     * half of the middle bar's height. The first upper bar sits maxItemSize.height + space from
     * its baseline whatever the view height is, so the lazy value stays the same after later size
     * changes.
     */
    private val cycleScrollDistance by lazy { computeItemSize(baseValueY + maxItemSize.height / 2 + space, baseValueY - maxItemSize.height / 2).height / 2 + space + maxItemSize.height / 2 }
    private val paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.fg_primary)
            style = Paint.Style.FILL
        }
    }
    private var lastY: Float? = null
    /**
     * Scales finger pixels by 12% of the range, never less than 1: a range of 0..1000 gives 120
     * per pixel, and a range of 0..5 gives 0.6, which is raised to 1.
     */
    private val scrollRatio: Float get() = max(1f, (maxValue - minValue) * 0.12f)
    /**
     * Scaled distance gathered since the last value step, cut back to the remainder after each
     * step.
     */
    private var downScrollDistance: Int = 0
    /**
     * Drawing shift of the middle bar; the modulo in move keeps it strictly inside plus or minus
     * cycleScrollDistance.
     */
    private var currentValueCenterYOffset: Int = 0
    private var stayCheckJob: Job? = null
    private val stayCheckMs = 1000L
    private val stayScrollMoveDistanceStep by lazy { cycleScrollDistance * 5 / 4 }
    private val stayScrollIntervalMs = 10L
    private val stayAreaHeight = 56.dp()

    private fun computeRatio(y: Int, baseline: Int = baseValueY): Float {
        // Gives 1 at the baseline and falls linearly to 0 at itemFarthestDistance, staying 0
        // beyond that.
        val offset = itemFarthestDistance - abs(y - baseline)
        return if (offset < 0) 0f else offset / itemFarthestDistance.toFloat()
    }

    private fun computeItemAlpha(y: Int, baseline: Int = baseValueY): Int {
        // Adding itemAlphaRatio keeps far bars at alpha 25 (0.1 × 255) instead of fully
        // transparent.
        return ((computeRatio(y, baseline) + itemAlphaRatio).coerceIn(0f, 1f) * 255).toInt()
    }

    private fun computeItemSize(y: Int, baseline: Int = baseValueY): Size {
        val ratio = computeRatio(y, baseline)
        return Size(
            (maxItemSize.width * ratio).toInt().coerceIn(minItemSize.width, maxItemSize.width),
            (maxItemSize.height * ratio).toInt().coerceIn(minItemSize.height, maxItemSize.height)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the auto-scroll coroutine so that it no longer calls move once the view has left
        // the window.
        cancelStayCheckAndScroll()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2

        // The middle bar is moved by the drag offset but is still measured against baseValueY, so
        // it shrinks as it slides away from the middle.
        val baseline = baseValueY - currentValueCenterYOffset
        val size = computeItemSize(baseline)
        paint.alpha = computeItemAlpha(baseline)
        canvas.drawRoundRect(x - size.width / 2f, baseline - size.height / 2f, x + size.width / 2f, baseline + size.height / 2f, size.height.toFloat(), size.height.toFloat(), paint)

        // Top
        var topStart = baseline - size.height / 2 - space
        var value = this.value + 1
        while (topStart >= 0 && value <= maxValue) {
            // Upper bars are measured against a point half a maximum bar height below the middle,
            // so the first of them comes out smaller than the middle bar.
            val s = computeItemSize(topStart, baseValueY + maxItemSize.height / 2)
            paint.alpha = computeItemAlpha(topStart, baseValueY + maxItemSize.height / 2)
            // topStart is this bar's bottom edge; the next bar starts this bar's height plus space
            // higher up.
            canvas.drawRoundRect(x - s.width / 2f, topStart - s.height.toFloat(), x + s.width / 2f, topStart.toFloat(), s.height.toFloat(), s.height.toFloat(), paint)
            topStart = topStart - s.height - space
            value++
        }

        // Bottom
        var bottomStart = baseline + size.height / 2 + space
        value = this.value-1
        while (bottomStart <= height && value >= minValue) {
            val s = computeItemSize(bottomStart, baseValueY - maxItemSize.height / 2)
            paint.alpha = computeItemAlpha(bottomStart, baseValueY - maxItemSize.height / 2)
            // bottomStart is this bar's top edge, and each following bar starts below it.
            canvas.drawRoundRect(x - s.width / 2f, bottomStart.toFloat(), x + s.width / 2f, bottomStart + s.height.toFloat(), s.height.toFloat(), s.height.toFloat(), paint)
            bottomStart = bottomStart + s.height + space
            value--
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y

                // Returning true for ACTION_DOWN makes the view receive the MOVE, UP and CANCEL
                // events that follow.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // If lastY is null, 0 is used, so the whole y position counts as the delta.
                val d = (((event.y - (lastY ?: 0f)) * scrollRatio).toInt())
                lastY = event.y
                move(d)

                stayCheckAndScroll(event)
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (currentValueCenterYOffset != 0) {
                    currentValueCenterYOffset = 0
                    postInvalidate()
                }
                downScrollDistance = 0
                lastY = null
                cancelStayCheckAndScroll()
                // Called on every release, even when value did not change during the drag.
                onValueChanged?.invoke(value, false)
            }
        }
        return super.onTouchEvent(event)
    }

    fun mockOnTouchEvent(event: MotionEvent) {
        post { onTouchEvent(event) }
    }

    var minValue = 0
        set(value) {
            field = value
            postInvalidate()
        }

    var maxValue: Int = 1000
        set(value) {
            field = value
            postInvalidate()
        }

    var value: Int = 1000
        set(value) {
            // A value that is equal, out of range or outside min/max is dropped silently; changing
            // minValue or maxValue later does not clamp value again.
            if (field != value && value <= maxValue && minValue <= value) {
                field = value
                postInvalidate()
            }
        }

    var onValueChanged: ((value: Int, isRunning: Boolean) -> Unit)? = null

    private fun updateValueDuringMoving(targetValue: Int) {
        val target = targetValue.coerceAtMost(maxValue).coerceAtLeast(minValue)
        if (this.value != target && target <= maxValue && minValue <= target) {
            value = target
            if (lastY == null) postInvalidate()
            onValueChanged?.invoke(value,true)
        }
    }

    private fun move(deltaDistance: Int) {
        // At a limit, movement toward that limit clears the offset and the gathered distance, so
        // no scroll builds up past the end.
        if (this@VerticalScaleView2.value == maxValue && deltaDistance > 0 || this@VerticalScaleView2.value == minValue && deltaDistance < 0) {
            if (currentValueCenterYOffset != 0) {
                currentValueCenterYOffset = 0
                postInvalidate()
            }
            downScrollDistance = 0
            return
        }
        downScrollDistance += deltaDistance
        // Example with cycleScrollDistance 100 from zero: delta 250 gives downScrollDistance 250,
        // offset -50, count 2 and remainder 50, so value rises by 2 and 50 is kept.
        currentValueCenterYOffset = (currentValueCenterYOffset + (-deltaDistance)) % cycleScrollDistance
        val count = abs((downScrollDistance / cycleScrollDistance))
        val remainder = (downScrollDistance % cycleScrollDistance)
        Logger.d(TAG, "downScrollDistance: $downScrollDistance , deltaDistancec: $deltaDistance , currentValueCenterYOffset: $currentValueCenterYOffset" +
                " , value: $value , count: $count, remainder: $remainder" +
                "cycleScrollDistance: $cycleScrollDistance")

        if (deltaDistance < 0 && count > 0) {
            updateValueDuringMoving(value - count)
            downScrollDistance = remainder
            ViewUtils.doPerformHapticFeedback(this)
        }
        if (deltaDistance > 0 && count > 0) {
            updateValueDuringMoving(value + count)
            downScrollDistance = remainder
            ViewUtils.doPerformHapticFeedback(this)
        }
        postInvalidate()
    }

    private fun stayCheckAndScroll(event: MotionEvent) {
        val area = when {
            topArea.contains(event.x.toInt(), event.y.toInt()) -> topArea
            bottomArea.contains(event.x.toInt(), event.y.toInt()) -> bottomArea
            else -> null
        }
        if (area == null) {
            cancelStayCheckAndScroll()
            return
        }
        // Only one job runs at a time: further moves inside a strip do not restart the wait, and
        // leaving both strips cancels the job.
        if (stayCheckJob?.isActive != true) {
            stayCheckJob = launch {
                delay(stayCheckMs)
                // Rect equality compares coordinates, so the freshly built topArea matches the
                // stored area when the finger is in the top strip.
                if (area == topArea) {
                    // The loop also ends when cancelStayCheckAndScroll clears stayCheckJob, and
                    // cancelling interrupts the delay.
                    while (value > minValue && stayCheckJob?.isActive == true) {
                        move(-stayScrollMoveDistanceStep)
                        delay(stayScrollIntervalMs)
                    }
                } else {
                    while (value < maxValue && stayCheckJob?.isActive == true) {
                        move(stayScrollMoveDistanceStep)
                        delay(stayScrollIntervalMs)
                    }
                }
            }
        }
    }

    private fun cancelStayCheckAndScroll() {
        stayCheckJob?.cancel()
        stayCheckJob = null
    }

    /**
     * The context holds no Job, so each coroutine it launches has no parent; it runs move and the
     * redraws on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

}
