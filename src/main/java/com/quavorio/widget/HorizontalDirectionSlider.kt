/*
 * Draws a horizontal stepped slider and turns horizontal drags into a step index between a minimum
 * and maximum value from XML attributes or setters. The range gives rectCount step positions, and
 * progress is the step index that all drawing reads. Each frame, onDraw sets the step spacing and
 * then paints the outlined track, optional ticks, the filled part and the round thumb, in that
 * order; the track drawing also stores geometry the fill reuses. Touch handling snaps the finger
 * to the nearest step using the spacing from the last draw and reports the new step to both
 * callbacks. In ContinuedValue mode the fill grows from the left end, and in UnContinuedValue mode
 * it grows either way from the step for zero.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.utils.ViewUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class HorizontalDirectionSlider : View {
    /**
     * Called with the new step on each touch that moves the thumb to a different step, just before
     * onValueChangeLastTime; setCurrentValue and the range setters never call it.
     */
    var onValueChange: ((Int) -> Unit)? = null
    /**
     * Fired on the same touch events as onValueChange with the same argument, so it does not mark
     * the end of a drag.
     */
    var onValueChangeLastTime: ((Int) -> Unit)? = null
    /**
     * ContinuedValue reports the raw step index and fills from the left, while UnContinuedValue
     * reports the index minus abs(minValue) and fills from the zero step; setting it redraws.
     */
    var type = Type.ContinuedValue
        set(value) {
            field = value
            invalidate()
        }
    private var maxValue: Int = 100
    private var minValue: Int = 0
    /**
     * Step index from 0 to rectCount - 1 that places the thumb and fill; for min -3 and max 3,
     * value 1 is step 4.
     */
    private var progress: Int = 0
    /**
     * No drawing code reads this; touch stores the step index here, while setCurrentValue stores
     * the clamped, snapped value.
     */
    private var currentValue: Int = 0
    /**
     * Ring thickness of the thumb in px, and also how far the thumb is pushed past the first and
     * last tick.
     */
    private var circleBorderWidth = 0f
    private var borderVisible = true
    private var segmentLineVisible = true

    companion object{
        const val TAG: String = "HorizontalDirectionSlider"
    }

    /**
     * Palette used for drawing; setEnabled swaps it between normalColors and disableColors.
     */
    private lateinit var normalColors: ColorProperties
    private lateinit var currentColors: ColorProperties
    private lateinit var disableColors: ColorProperties
    private val backgroundPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private var bgBorderWidth = 0f
    /**
     * Left edge of the track, reset to paddingStart on every draw; it is also the left base of the
     * two-way fill.
     */
    private var startX = 0f
    private var endX = 0f
    private var segmentHeight = 0f
    private var segmentWidth = 0f
    /**
     * Corner radius of the track and fill: the smaller of the inner width and the bar height.
     */
    private var rx = 0f
    private var progressBarHeight = 0f
    private var roundRectY = 0f
    /**
     * Ticks are 8 px wide with round ends; the white color is replaced by the palette's
     * segmentColor each time ticks are drawn.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFF")
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 8f
    }
    /**
     * Number of step positions, maxValue + abs(minValue) + 1; with min 0 and max 12 that is 13
     * steps.
     */
    private var rectCount = 0

    /**
     * Distance in px between neighboring steps, written by onDraw and drawSegmentLines and read by
     * onTouchEvent, so touches use the spacing from the last draw.
     */
    private var rectItemWidth: Float = 0.0f
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    /**
     * bgBorderWidth is still 0 when this runs, because init sets it later; with FILL style the
     * stroke width does not change the drawn rects.
     */
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        strokeWidth = bgBorderWidth
    }

    private var debug = false

    /**
     * Set by setEnabled or setDisableTouch; when true, onTouchEvent declines every event.
     */
    private var disableTouch = false
    /**
     * Horizontal start of the one-way fill, equal to bgBorderWidth after drawBorderRoundRect runs.
     */
    private var roundRectX: Float = 0f

    enum class Type(val value: Int) {
        ContinuedValue(1),
        UnContinuedValue(2)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initData()
    }

    /**
     * Attribute reads sit inside runCatching, so a failing read only prints the stack trace and
     * any field not yet reached keeps its default; dp sizes and both palettes are set afterwards
     * either way.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // Stays 0 for the track border color if reading fails before the color attribute is read.
        var circleBorderColor: Int = 0;

        runCatching {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HorizontalDirectionSlider)
            // Falls back to 12 when the attribute is absent; the field default of 100 applies only
            // when reading fails.
            maxValue = typedArray.getInt(R.styleable.HorizontalDirectionSlider_hds_max_value, 12)
            Log.d(
                HorizontalDirectionSlider.TAG,
                "init: maxValue from runCatcing : " + maxValue
            )
            minValue = typedArray.getInt(R.styleable.HorizontalDirectionSlider_hds_min_value, 0)
            currentValue = typedArray.getInt(R.styleable.HorizontalDirectionSlider_hds_current_value, 0)
            debug = typedArray.getBoolean(R.styleable.HorizontalDirectionSlider_hds_debug, false)
            circleBorderColor = typedArray.getColor(
                R.styleable.HorizontalDirectionSlider_hds_border_color,
                context.getColor(R.color.fg_secondary)
            )
            borderVisible = typedArray.getBoolean(R.styleable.HorizontalDirectionSlider_hds_border_visible, true)
            segmentLineVisible = typedArray.getBoolean(R.styleable.HorizontalDirectionSlider_hds_segment_line_visible, true)
            // Matches the stored int against each enum value, so any number other than 1 or 2
            // becomes ContinuedValue.
            type = typedArray.getInt(R.styleable.HorizontalDirectionSlider_hds_type, 1).let {
                Type.values().firstOrNull { value ->
                    it == value.value
                } ?: Type.ContinuedValue
            }
            typedArray.recycle()
            rectCount = maxValue + abs(minValue) + 1
            Log.d(HorizontalDirectionSlider.TAG, "init: rectCount: $rectCount")
            // Clamps the start value into the range and offsets it by abs(minValue) to get its
            // step index, so min -3 and current 1 give step 4.
            progress = abs(minValue) + currentValue.coerceIn(minValue, maxValue)
        }.onFailure { it.printStackTrace() }

        circleBorderWidth = 4f.dp2px(context)
        bgBorderWidth = 2f.dp2px(context)
        segmentHeight = 4f.dp2px(context)
        segmentWidth = 2f.dp2px(context)
        // Arguments follow ColorProperties order: thumb fill, thumb ring, background, track
        // border, content, tick, fill, thumb inner.
        normalColors = ColorProperties(
            context.getColor(R.color.bg_card),
            context.getColor(R.color.fg_primary),
            Color.TRANSPARENT,
            circleBorderColor,
            context.getColor(R.color.fg_primary),
            context.getColor(R.color.fg_secondary),
            context.getColor(R.color.fg_primary),
            context.getColor(R.color.bg_card)
        )
        disableColors = ColorProperties(
            context.getColor(R.color.common_white),
            context.getColor(R.color.fg_disabled),
            Color.TRANSPARENT,
            context.getColor(R.color.fg_disabled),
            context.getColor(R.color.fg_disabled),
            context.getColor(R.color.fg_disabled),
            context.getColor(R.color.fg_disabled),
            context.getColor(R.color.bg_card)
        )
        currentColors = normalColors
    }

    /**
     * Disabling both stops touch handling and switches to the disabled palette, then redraws so
     * the new colors appear.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setDisableTouch(!enabled)
        currentColors = if (enabled) normalColors else disableColors
        invalidate()
    }

    /**
     * Only the step count changes; progress stays the same, so the thumb keeps its step index, not
     * its value.
     */
    fun setMaxValue(maxValue: Int) {
        // rectCount is recomputed here from the new range.
        this.maxValue = maxValue
        rectCount = this.maxValue + abs(this.minValue) + 1
        invalidate()
    }

    /**
     * Both bounds are set before rectCount is recomputed, so one redraw shows the new range;
     * progress is not moved.
     */
    fun setValues(minValue: Int, maxValue: Int) {
        this.maxValue = maxValue
        this.minValue = minValue
        rectCount = this.maxValue + abs(this.minValue) + 1
        invalidate()
    }

    fun setMinValue(minValue: Int) {
        // rectCount is recomputed from the new range after this call.
        this.minValue = minValue
        rectCount = this.maxValue + abs(this.minValue) + 1
        invalidate()
    }

    /**
     * Clamps the value, places the thumb at its step index, then snaps currentValue to the spacing
     * totalValue / rectCount. For min -3 and max 3 the spacing is 6 / 7 ≈ 0.857, so a value of 2
     * gives round(2.33) = 2 times round(0.857) = 1, which is 2. No callback fires.
     */
    fun setCurrentValue(value: Int) {
        currentValue = value.coerceIn(minValue, maxValue)
        progress = abs(minValue) + currentValue
        if (rectCount > 0) {
            val interval: Float = totalValue() / rectCount.toFloat()
            currentValue = ((currentValue / interval).roundToInt()) * interval.roundToInt()
        }
        invalidate()
    }

    /**
     * On touch down the parent is asked not to intercept, so a scrolling container does not take
     * over a horizontal drag; this happens even when touch is disabled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning false when disabled passes the event on. Valid touch x runs from one thumb radius
     * inside the start padding to one radius inside the end padding.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (disableTouch) return false
        val circleRadius = getCircleRadius()
        val minX = paddingStart + circleRadius
        val maxX = width - paddingEnd - circleRadius
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val clampedX = event.x.coerceIn(minX, maxX)    // 限制在安全滑动区间
                // Snaps to the nearest step: with a spacing of 43.3 px, a finger 100 px past minX
                // gives round(2.31), which is step 2.
                val newProgress = ((clampedX - minX) / rectItemWidth).roundToInt()
                // Moves that stay within one step cause no haptic pulse, redraw or callback.
                if (newProgress != progress) {
                    ViewUtils.doPerformHapticFeedback(this)
                    progress = newProgress
                    currentValue = newProgress
                    invalidate()
                    // UnContinuedValue reports a signed value around zero, so step 4 with min -3
                    // is reported as 1; ContinuedValue reports 4 as it is.
                    if (type == Type.UnContinuedValue) {
                        onValueChange?.invoke(progress - abs(minValue))
                        onValueChangeLastTime?.invoke(progress - abs(minValue))
                    } else {
                        onValueChange?.invoke(progress)
                        onValueChangeLastTime?.invoke(progress)
                    }
                }
                true
            }
            else -> super.onTouchEvent(event)
        }
    }


    /**
     * Stores progressBarHeight, roundRectX, roundRectY and rx, which drawSecondaryBar reads, so
     * this must run before the fill in each frame.
     */
    private fun drawBorderRoundRect(canvas: Canvas) {
        // The bar is three quarters of the view height, and roundRectY centers it vertically.
        progressBarHeight = height * 0.75f
        backgroundPaint.color = currentColors.bgBorderColor
        backgroundPaint.style = if (borderVisible) Paint.Style.STROKE else Paint.Style.FILL_AND_STROKE
        backgroundPaint.strokeWidth = bgBorderWidth
        roundRectX = (width - (width.toFloat() - bgBorderWidth * 2)) / 2f
        roundRectY = (height - progressBarHeight) / 2f
        rx = kotlin.math.min(width.toFloat() - bgBorderWidth * 2, progressBarHeight)
        endX = width.toFloat() - bgBorderWidth
        canvas.drawRoundRect(
            startX,
            roundRectY,
            width.toFloat() - paddingEnd,
            roundRectY + progressBarHeight,
            rx,
            rx,
            backgroundPaint
        )
    }

    /**
     * Draws a tick at the first and last thumb positions, half the view height inside the padding,
     * then one tick at each inner step; each tick runs 6 px above and below the center line.
     */
    private fun drawSegmentLines(canvas: Canvas) {
        trackPaint.color = currentColors.segmentColor

        val startX = paddingStart.toFloat() + height / 2f
        canvas.drawLine(
            startX,
            height / 2 - 6f,
            startX,
            height / 2 + 6f,
            trackPaint
        )
        val endX = width - paddingEnd - height / 2f
        canvas.drawLine(
            endX,
            height / 2 - 6f,
            endX,
            height / 2 + 6f,
            trackPaint
        )


        // With width 300, height 40, no padding and 7 steps, startX is 20 and the spacing is (300
        // - 40) / 6 ≈ 43.3, so ticks run from 20 to 280.
        rectItemWidth = (width - startX * 2f) / (rectCount - 1.toFloat())
        // 绘制刻度点
        for (i in 1 until rectCount - 1) {
            canvas.drawLine(
                startX + i * rectItemWidth,
                height / 2 - 6f,
                startX + i * rectItemWidth,
                height / 2 + 6f,
                trackPaint
            )
        }
    }

    /**
     * Draws the fill 1 dp taller than the track on each side, using the geometry stored by
     * drawBorderRoundRect and the spacing set in onDraw.
     */
    private fun drawSecondaryBar(canvas: Canvas) {
        if (type == Type.ContinuedValue) {
            secondaryPaint.color = currentColors.secondaryColor
            if (progress > 0) {
                val startX = roundRectX + (height.toFloat() / 2f + paddingStart)
                // At the last step the fill is lengthened by one thumb radius, so it also reaches
                // under the thumb that is pushed past the end tick.
                val endX = if (progress - abs(minValue) == maxValue) {
                    startX + rectItemWidth * progress + getCircleRadius()
                } else {
                    startX + rectItemWidth * progress
                }
                canvas.drawRoundRect(
                    roundRectX,
                    roundRectY - 1f.dp2px(context),
                    endX,
                    roundRectY + progressBarHeight + 1f.dp2px(context),
                    rx,
                    rx,
                    secondaryPaint
                )
            }
        } else {
            // The local startX is the thumb position for step 0, while this.startX below is the
            // field holding paddingStart; the fill is anchored abs(minValue) spacings from
            // this.startX.
            val startX = (roundRectX + height.toFloat() / 2f + paddingStart)
            secondaryPaint.color = currentColors.secondaryColor
            when {
                // Above zero, the fill runs rightward from the zero step to the thumb.
                progress > abs(minValue) -> {
                    val endX = if (progress - abs(minValue) == maxValue) {
                        startX + rectItemWidth * progress + getCircleRadius()
                    } else {
                        startX + rectItemWidth * progress
                    }
                    canvas.drawRoundRect(
                        this.startX + rectItemWidth * abs(minValue),
                        roundRectY - 1f.dp2px(context),
                        endX,
                        roundRectY + progressBarHeight + 1f.dp2px(context),
                        rx,
                        rx,
                        secondaryPaint
                    )
                }

                // Below zero, the fill runs from the thumb to past the zero step by one thumb
                // radius plus the tick width.
                progress < abs(minValue) -> {
                    canvas.drawRoundRect(
                        this.startX + progress * rectItemWidth,
                        roundRectY - 1f.dp2px(context),
                        (this.startX  + rectItemWidth * abs(minValue) + getCircleRadius() + trackPaint.strokeWidth),
                        roundRectY + progressBarHeight + 1f.dp2px(context),
                        rx,
                        rx,
                        secondaryPaint
                    )
                }

                progress == abs(minValue) ->{
                    Log.d(TAG, "When the variable progress equals abs value of minValue,nothing needs to do.")
                }
            }
        }
    }

    /**
     * Equals half the height whenever the view is wider than it is tall.
     */
    private fun getCircleRadius() = min(width, height) / 2f

    /**
     * Maps a value offset from 0 to totalValue linearly, from one radius to width minus one
     * radius, at mid height; width 300, height 40 and a range of 6 put offset 3 at x 150.
     */
    private fun getCircleCenter(value: Int): Pair<Float, Float> {
        val circleRadius = getCircleRadius()
        val x = (width - circleRadius * 2f) / (totalValue() * 1f) * value + circleRadius
        val y = height / 2f
        return x to y
    }

    /**
     * Later layers cover earlier ones, so the thumb is drawn last, over the fill and ticks.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        startX = paddingStart.toFloat()
        // This is the same tick spacing that drawSegmentLines computes, so the step spacing is the
        // same whether or not segment lines are visible.
        rectItemWidth = (width - (paddingStart + height / 2f) * 2f) / (rectCount - 1).toFloat()
        drawBorderRoundRect(canvas)
        if (segmentLineVisible) drawSegmentLines(canvas)
        drawSecondaryBar(canvas)
        drawSliderCircle(canvas, centerY)
    }

    /**
     * 绘制滑块圆形
     */
    private fun drawSliderCircle(canvas: Canvas, centerY: Float) {
        val fixStartX = paddingStart.toFloat() + height / 2f
        // At the two end steps the thumb is shifted outward by circleBorderWidth; every other step
        // centers it on its tick.
        val centerX = when (progress) {
            0 -> fixStartX - circleBorderWidth
            rectCount - 1 -> fixStartX + (rectCount - 1) * rectItemWidth + circleBorderWidth
            else -> fixStartX + progress * rectItemWidth
        }
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = currentColors.circleBorderColor
        // A full circle in the ring color, then a smaller circle in the inner color on top, leaves
        // a ring circleBorderWidth thick.
        canvas.drawCircle(centerX, centerY, getCircleRadius(), thumbPaint)
        thumbPaint.color = currentColors.circleInnerColor
        canvas.drawCircle(centerX, centerY, getCircleRadius() - circleBorderWidth, thumbPaint)
    }

    /**
     * Multiplies by the density and adds 0.5 but keeps the float, so 4 dp at density 3 gives 12.5
     * px.
     */
    fun Float.dp2px(context: Context): Float {
        val density: Float = context.resources.displayMetrics.density
        return this * density + 0.5f
    }

    private fun initData() {

    }

    /**
     * Drawing reads bgBorderColor for the track, segmentColor for ticks, secondaryColor for the
     * fill, and circleBorderColor and circleInnerColor for the thumb.
     */
    private data class ColorProperties(
        val circleColor: Int,
        val circleBorderColor: Int,
        val bgColor: Int,
        val bgBorderColor: Int,
        val contentColor: Int,
        val segmentColor: Int,
        val secondaryColor: Int,
        val circleInnerColor: Int,
    )

    /**
     * Width of the value range, 6 for min -3 and max 3.
     */
    private fun totalValue(): Int {
        return maxValue - minValue
    }


    /**
     * Affects only onTouchEvent; the colors stay as they are, unlike with setEnabled.
     */
    fun setDisableTouch(disableTouch: Boolean) {
        this.disableTouch = disableTouch
    }
}
