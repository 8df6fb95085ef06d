/*
 * Draws a vertical ruler of maxValue + 1 rounded bars stacked downward from a reference line, each
 * bar shrinking and fading with its distance from that line, and maps a vertical drag to an
 * integer value. A drag shifts every bar by offsetY, and offsetYToValue turns offsetY back into a
 * value by summing bar heights through valueToOffsetY. Touch handling, the timed coroutine loops
 * and drawing all share currentValue, lastValue and offsetY. Holding a finger in the top or bottom
 * band starts a 16 ms loop that keeps scrolling after about one second. Geometry comes from width
 * and height, so initData must run in onLayout before offsets mean anything.
 */
package com.quavorio.partyband.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.utils.ViewUtils
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope so its loops run on the main thread as children of viewJob and
 * share fields with touch handling without locking.
 */
class VerticalScaleView : View, CoroutineScope {

    companion object {
        const val TAG: String = "VerticalScaleView"
        const val MAX_VALUE_DEFAULT: Int = 50
    }

    private var first = true
    /**
     * When true, init logs the starting values and onDraw overlays the bounds, both fast-scroll
     * bands and the reference line; the styled attribute replaces this initializer and defaults to
     * false.
     */
    private var debug = true

    /** 控制边距占比 */
    private var spaceHeight: Float = 0f

    private var itemViewHeight: Float = 0f
    /**
     * Touches inside the top or bottom band of this height trigger stay scrolling instead of
     * dragging.
     */
    private var fastScrollAreaHeight: Float = 0f // 顶部或底部快滑区域高度
    private var fastScrollTopArea = RectF(0f, 0f, 0f, 0f)
    private var fastScrollBottomArea = RectF(0f, 0f, 0f, 0f)

    /** 分页上限 */
    var maxValue: Int = 0
        set(value) {
            // Also the index of the last drawn bar and the upper clamp for currentValue;
            // offsetYToValue never returns more than it.
            field = value
            postInvalidate()
        }

    var minValue: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    /** 反向 默认开启 - 控件上 显示 maxValue, 下 显示 minValue */
    var reverse = true
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Counts bars from the top of the stack, so with reverse it equals maxValue minus the public
     * value.
     */
    internal var currentValue: Int = 0
        private set
    /**
     * Previous step's value from a drag, stay scroll or fling, compared so haptic feedback fires
     * only when the value changes.
     */
    internal var lastValue: Int = 0
        private set

    @Volatile
    private var inOperation = false // while true, setting value does not move offsetY.

    /**
     * Shift applied to every bar's y; a larger value needs a more negative offset, and value v
     * lines up when offsetY is -valueToOffsetY(v).
     */
    internal var offsetY: Float = 0f

    private var itemMinWidth: Float = 0f
    private var itemMaxWidth: Float = 0f
    private var itemMinHeight: Float = 0f
    private var itemMaxHeight: Float = 0f

    private var downX = 0f
    private var downY = 0f
    private var lastY: Float = 0.toFloat()
    private var actionDownTime = System.currentTimeMillis()

    /**
     * Starts false; while false, startFlingIfAvailable returns at once and a release never flings.
     */
    private var enableFling = false

    var onValueChange: ((value: Int, maxValue: Int, isActive: Boolean, isScrolling: Boolean) -> Unit)? =
        null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    /**
     * isActive - 是否由触摸触发，外部调用的value为false
     * isScrolling - 是否正在滑动
     * */
    internal fun notifyOnValueChange(isActive: Boolean, isScrolling: Boolean) {
        // Reports the public value, reverse-mapped like the value getter, together with maxValue.
        onValueChange?.invoke(if (reverse) (maxValue - currentValue) else currentValue, maxValue, isActive, isScrolling)
    }

    var value: Int
        get() {
            return if (reverse) {
                maxValue - currentValue
            } else {
                currentValue
            }
        }
        set(value) {
            // For example, with reverse, maxValue 50 and value 10, currentValue becomes 40 and
            // offsetY becomes -valueToOffsetY(40) unless a touch is in progress.
            post {
                currentValue = ((if (reverse) maxValue - value else value).coerceIn(minValue, maxValue))
                if (!inOperation) offsetY = -valueToOffsetY(currentValue)
                notifyOnValueChange(isActive = false, isScrolling = false)
                invalidate()
            }
        }

    private fun init(context: Context, attrs: AttributeSet?) {
        // maxValue is read before vsv_value, so the posted value setter clamps against the
        // attribute maximum.
        context.obtainStyledAttributes(attrs, R.styleable.VerticalScaleView).apply {
            maxValue = getInt(R.styleable.VerticalScaleView_vsv_max, MAX_VALUE_DEFAULT)
            debug = getBoolean(R.styleable.VerticalScaleView_vsv_debug, false)
            // A set attribute goes through the value setter, which maps reverse and positions
            // offsetY after layout. Without it currentValue stays at minValue, which is still 0.
            if (hasValue(R.styleable.VerticalScaleView_vsv_value)) {
                value = getInt(R.styleable.VerticalScaleView_vsv_value, minValue)
            }
            recycle()
        }

        // Pixel sizes set here feed initData, which derives bar limits from them.
        spaceHeight = 10f.dp2px(context)
        itemViewHeight = 19f.dp2px(context)
        fastScrollAreaHeight = 60f.dp2px(this.context)

        if (debug) {
            Log.i(TAG, "init value=$currentValue max=$maxValue min=$minValue")
        }

    }

    private var centerY = 0f
    private var centerX = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass so sizes and bands follow the current width and height.
        initData()
    }

    private fun initData() {
        centerX = width / 2f
        centerY = height / 2f
        itemMinHeight = itemViewHeight * 0.3f
        itemMaxHeight = itemViewHeight
        itemMinWidth = width * 0.4f
        itemMaxWidth = width * 0.85f
        // The reference line sits one and a half maximum bar heights above center; bar 0 starts on
        // it when offsetY is 0.
        referLineY = centerY - itemMaxHeight * 1.5f

        fastScrollTopArea = RectF(0f, 0f, width.toFloat(), fastScrollAreaHeight)
        fastScrollBottomArea = RectF(0f, height - fastScrollAreaHeight, width.toFloat(),
            height.toFloat()
        )

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // These locals hold the current event position and shadow the fields of the same name,
        // which keep the ACTION_DOWN point.
        val downX = event.x
        val downY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops a running fling so only the finger moves offsetY.
                flingJob?.run {
                    cancel()
                }
                inOperation = true
                lastY = event.y
                this.downX = downX
                this.downY = downY
                actionDownTime = System.currentTimeMillis() // in ms
                cancelStayCheck()
                startStayCheck()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                inOperation = true
                val dy = event.y - lastY
                // Tested on the current point: while the finger is in a band the drag is frozen
                // and only the stay-check loop scrolls; lastY is not updated here.
                if (fastScrollTopArea.contains(downX, downY)) {
                    inTopArea = true
                    return true
                } else {
                    inTopArea = false
                }
                if (fastScrollBottomArea.contains(downX, downY)) {
                    inBottomArea = true
                    return true
                } else {
                    inBottomArea = false
                }
                val nextValue = offsetYToValue(offsetY + dy)
                // At a limit with no change this returns early, leaving offsetY and lastY
                // untouched while the finger pushes past the end.
                if (lastValue == nextValue) {
                    if (lastValue == minValue || lastValue == maxValue) return true
                }
                // offsetY moves only when the target lies in range, yet currentValue is still
                // clamped into [minValue, maxValue].
                if (nextValue <= maxValue && nextValue >= minValue) {
                    offsetY += dy
                }
                currentValue = (nextValue.coerceIn(minValue, maxValue))
                if (currentValue != lastValue) {
                    ViewUtils.doPerformHapticFeedback(this)
                }
                lastValue = currentValue
                lastY = event.y
                notifyOnValueChange(isActive = true, isScrolling = true)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val upY = event.y
                inOperation = false
                // Passes the ACTION_DOWN y stored in the field, not the local.
                startFlingIfAvailable(this.downY, upY)
                lastY = 0f
                this.downX = 0f
                this.downY = 0f
                cancelStayCheck()
                notifyOnValueChange(isActive = true, isScrolling = false)
                return true
            }
            else -> {
                return super.onTouchEvent(event)
            }
        }
    }

    private var flingJob: Job? = null

    /**
     * 滑动有效区域顶部的起始时间
     * 连续 1000ms 后自动往顶部滑动
     */
    private var inTopAreaStartTime = 0L
    private var inTopArea = false

    /**
     * 滑动有效区域底部的起始时间
     * 连续 1000ms 后自动往底部滑动
     */
    private var inBottomAreaStartTime = 0L
    private var inBottomArea = false

    private var startStayCheckJob: Job? = null
    /**
     * Each tick adds 16 to the band's timer, so scrolling starts on the 63rd tick (1008 ms) and
     * then moves 30 px per tick; the top band drives currentValue toward maxValue, the bottom
     * toward minValue, and top is checked first.
     */
    private fun startStayCheck() {
        startStayCheckJob?.cancel()
        startStayCheckJob = launch {
            while (isActive) {
                delay(16)
                if (inTopArea) {
                    inTopAreaStartTime += 16
                    if (inTopAreaStartTime > 1000 && currentValue < maxValue) {
                        stayScroll(-30)
                    }
                } else {
                    if (inBottomArea) {
                        inBottomAreaStartTime += 16
                        if (inBottomAreaStartTime > 1000 && currentValue > minValue) {
                            stayScroll(30)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same update as a drag step but by a fixed distance; lastY is left alone.
     */
    private fun stayScroll(moveY: Int) {
        val nextValue = offsetYToValue(offsetY + moveY)
        if (nextValue <= maxValue && nextValue >= minValue) {
            offsetY += moveY
        }
        currentValue = (nextValue.coerceIn(minValue, maxValue))
        if (currentValue != lastValue) {
            ViewUtils.doPerformHapticFeedback(this)
        }
        lastValue = currentValue
        notifyOnValueChange(isActive = true, isScrolling = true)
        invalidate()
    }

    /**
     * Resets both bands and timers so the next hold counts its second from zero.
     */
    private fun cancelStayCheck() {
        startStayCheckJob?.cancel()
        inTopArea = false
        inTopAreaStartTime = 0L
        inBottomArea = false
        inBottomAreaStartTime = 0L
    }

    private fun startFlingIfAvailable(downY: Float, upY: Float) {
        if (!enableFling) {
            return
        }
        val dy = upY - downY
        val time = System.currentTimeMillis() - actionDownTime
        // Velocity in pixels per second; e.g. 300 px in 150 ms gives 2000, above the 1500
        // threshold.
        val velocityY = dy / time * 1000

        if (abs(velocityY) > 1500) {
            if (currentValue == minValue || currentValue == maxValue) {
                run {
                    this.value = currentValue
                    notifyOnValueChange(isActive = true, isScrolling = false)
                    invalidate()
                }
                return
            }

            flingJob?.cancel()
            flingJob = launch {
                // Example: velocityY 2000 gives 200, so steps every 50 ms are 66, 40, 28, 22 and
                // so on until 200 / 25 = 8 ends the loop.
                val currentVelocityY = velocityY / 10

                if (!isActive) return@launch
                delay(50)

                var count = 1
                // Each step moves by the initial velocity divided by a growing odd count.
                while (true) {
                    count += 2
                    val step = (currentVelocityY / count.toFloat()).toInt()
                    offsetY += step
                    currentValue = offsetYToValue(offsetY)
                    if (currentValue != lastValue) {
                        ViewUtils.doPerformHapticFeedback(this@VerticalScaleView)
                    }
                    lastValue = currentValue
                    // Goes through the value setter, whose posted block recomputes currentValue
                    // and offsetY because inOperation is false by now.
                    value = currentValue
                    notifyOnValueChange(isActive = true, isScrolling = true)
                    invalidate()
                    if (abs(step) <= 8){
                        cancel()
                        return@launch
                    }
                    if (!isActive) return@launch
                    delay(50)
                }
            }
        } else {
            this.value = currentValue
            notifyOnValueChange(isActive = true, isScrolling = false)
            invalidate()
        }
    }

    /**
     * Sums bar height plus gap for the first value bars, sizing each with top-region factors at
     * its distance from the reference line plus one maximum height. Example with itemMaxHeight 19
     * and spaceHeight 10: bar 1 is 19 - 19 × 0.15 = 16.15 high, so the result for 1 is 26.15; 0
     * gives 0.
     */
    private fun valueToOffsetY(value: Int): Float {
        var f = referLineY
        var d = 0f
        for (i in 1..value) {
            val pairItemWidthHeight =
                caculatorItemWidthHeight((Math.abs(f + itemMaxHeight - referLineY)), true)
            f += (pairItemWidthHeight.second + spaceHeight)
            d += (pairItemWidthHeight.second + spaceHeight)
        }
        return d
    }

    /**
     * Linear search for the first value whose -valueToOffsetY is at or below offsetY, capped at
     * maxValue; recomputing the sum each step makes the cost grow with the square of the result.
     * With the sizes above, offsetY -30 returns 2 because -26.15 > -30 but -48.38 is not; a
     * positive offsetY returns 0.
     */
    internal fun offsetYToValue(offsetY: Float): Int {
        var value = 0
        while (-valueToOffsetY(value) > offsetY) {
            value += 1
            if (value >= maxValue) {
                break
            }
        }
        return value
    }

    private var referLineY = 0f       // 参考坐标 刻度是从上面往下的
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawNewItems(canvas)

        if (debug) {
            paint.color = Color.GREEN
            paint.style = Paint.Style.STROKE
            canvas.drawRect(0f, 0f + scrollY, width.toFloat(), height + scrollY.toFloat(), paint)
            canvas.drawRect(fastScrollTopArea, paint)
            canvas.drawRect(fastScrollBottomArea, paint)

            paint.color = Color.GREEN
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 4f.dp2px(context)
            canvas.drawPoint(centerX, referLineY, paint)

            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(
                "${centerY.toInt()},$currentValue",
                centerX + paint.strokeWidth,
                centerY + scrollY,
                paint
            )

            paint.color = Color.RED
            paint.strokeWidth = 2f
            canvas.drawLine(0F, referLineY, width.toFloat(), referLineY, paint)

        }

    }

    /** 计算 item 高(长) width(宽)
     * param: distanceToRefreY 距离参考线距离
     * isTopRegion
     * @return Pair<width, height>
     */
    private fun caculatorItemWidthHeight(distanceToRefreY: Float, isTopRegion: Boolean): Pair<Float, Float> {
        val factorWidth: Float
        val factorHeight: Float
        if (isTopRegion){
            factorWidth = 1.6f
            factorHeight = 0.15f
        } else {
            factorWidth = 1.5f
            factorHeight = 0.1f
        }
        val width = (itemMaxWidth - distanceToRefreY * factorWidth).coerceIn(itemMinWidth, itemMaxWidth)
        val height = (itemMaxHeight - distanceToRefreY * factorHeight)
            .coerceIn(itemMinHeight, itemMaxHeight)
        return Pair(width, height)
    }


    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    private fun drawNewItems(canvas: Canvas) {
        var f = referLineY
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // Each bar starts its own height plus the gap below the previous one; f advances for every
        // bar, but only bars whose top lies between 0 and height are drawn.
        for (i in 0..maxValue) {
            val y = f + offsetY
            var isTopRegion = false
            isTopRegion = if (y - referLineY < 0f) {
                true
            } else {
                false
            }
            val distanceToRefY = Math.abs(y - referLineY)
            val pairItemWidthHeight = caculatorItemWidthHeight(distanceToRefY, isTopRegion)
            val itemWidth = pairItemWidthHeight.first
            val itemHeight = pairItemWidthHeight.second
            val left = (width - itemWidth) / 2
            // This fade amount reaches 255 at half the view height from the line; alpha is 280
            // minus it above and 340 minus it below, clamped, so at that distance bars get 25
            // above and 85 below.
            val right = if (isTopRegion) {
                (distanceToRefY / (height/2f) * 255f).toInt()
            } else(distanceToRefY / (height/2f) * 255f).toInt()
            var alpha = if (isTopRegion) {
                (280 - right).coerceIn(0, 255)
            } else((340 - right).coerceIn(0, 255))
            paint.color = Color.argb(alpha, 255, 255, 255)

            if (y >= 0 && y <= height) {
                canvas.drawRoundRect(
                    left.toFloat(), y, left + itemWidth, y + itemHeight, itemHeight, itemHeight,
                    paint
                )
            }

            f += (itemHeight + spaceHeight)

            if (i == maxValue) break
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewJob

    private val viewJob: CompletableJob = Job()

    /**
     * cancelChildren, unlike cancel, leaves viewJob active so loops can be launched again after
     * the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelStayCheck()
        flingJob?.cancel()
        // Cancelling the parent job's children also ends any stay check or fling still running.
        viewJob.cancelChildren()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
}
