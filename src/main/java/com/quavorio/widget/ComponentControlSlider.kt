/*
 * A horizontal slider view that draws a track, an optional fill up to the thumb, optional segment
 * tick marks and a round thumb, and lets the user drag the thumb to pick an integer. The value is
 * stored as an offset from minValue, and getCircleCenter maps it to an x position that both
 * drawing and the DOWN hit-test use. A drag must start on the thumb. Each MOVE then recomputes the
 * value through updateValue and may report it, and UP or CANCEL snaps it to the nearest segment
 * and fires both callbacks. Setters only store their values and call invalidate.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import com.quavorio.partyband.widget.dp2px
import com.quavorio.utils.ViewUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ComponentControlSlider : View {

    companion object {
        const val TAG = "ComponentControlSlider"
    }

    /**
     * One Paint is shared by every draw routine, and each routine sets the style and color it
     * needs (plus stroke width when stroking) before drawing, so none of them depends on what the
     * previous one left behind.
     */
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private var maxValue = 100

    private var minValue = 0

    /**
     * Number of equal parts the range is split into; 0 or less means a continuous slider with no
     * ticks and no snapping.
     */
    private var segment = 0
    private var hasStep: Boolean = false
    private var disableTouch: Boolean = false

    private var currentValue = 0
    /**
     * Value at the last haptic check; a tick fires only when the new value differs, so resting on
     * one value buzzes once.
     */
    private var lastValue = 0
    /**
     * Thickness of the thumb's ring: the inner circle is drawn at the radius minus this.
     */
    private var circleBorderWidth = 0f
    private var bgBorderWidth = 0f
    private var segmentWidth = 0f
    private var segmentHeight = 0f

    /**
     * Selects whether the track is filled from its left edge up to the thumb (ContinuedValue) or
     * left unfilled.
     */
    private var type: Type = Type.ContinuedValue

    private var debug = false

    /**
     * value is the integer stored in the ccs_type XML attribute; init maps an unknown number to
     * ContinuedValue.
     */
    enum class Type(val value: Int) {
        ContinuedValue(1),
        UnContinuedValue(2)
    }

    /**
     * One palette per state; normal and disabled are built once in init, and currentColors points
     * at one of them.
     */
    private data class ColorProperties(
        val circleColor: Int,
        val circleBorderColor: Int,
        val bgColor: Int,
        val bgBorderColor: Int,
        val contentColor: Int,
        val segmentColor: Int
    )

    private lateinit var normalColors: ColorProperties
    private lateinit var disableColors: ColorProperties
    private lateinit var currentColors: ColorProperties

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initData()
    }

    /**
     * If reading the attributes throws, the stack trace is printed and fields not yet read keep
     * their declared defaults; borderColor then stays 0 unless it was already read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        var borderColor = 0
        try {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ComponentControlSlider)
            // No attribute sets the minimum; only setMinValue changes it.
            minValue = 0
            maxValue =
                typedArray.getInt(R.styleable.ComponentControlSlider_ccs_max_value, 100)
            currentValue = typedArray.getInt(
                R.styleable.ComponentControlSlider_ccs_current_value, 0
            )
            segment = typedArray.getInt(R.styleable.ComponentControlSlider_ccs_segment_count, 0)
            debug = typedArray.getBoolean(R.styleable.ComponentControlSlider_ccs_debug, false)
            borderColor = typedArray.getColor(R.styleable.ComponentControlSlider_ccs_border_color, context.getColor(R.color.fg_secondary))

            val t =
                typedArray.getInt(R.styleable.ComponentControlSlider_ccs_type, Type.ContinuedValue.value)
            type = Type.entries.find { it.value == t } ?: Type.ContinuedValue

            typedArray.recycle()
        } catch (th: Throwable) {
            th.printStackTrace()
        }

        // Sizes are converted from dp once, at construction.
        circleBorderWidth = 4f.dp2px(context).toFloat()
        bgBorderWidth = 1.5f.dp2px(context).toFloat()
        segmentHeight = 4f.dp2px(context).toFloat()
        segmentWidth = 2f.dp2px(context).toFloat()

// 初始化颜色属性
        normalColors = ColorProperties(
            circleColor = context.getColor(R.color.bg_card),
            circleBorderColor = context.getColor(R.color.fg_primary),
            bgColor = 0,
            bgBorderColor = borderColor,
            contentColor = context.getColor(R.color.fg_primary),
            segmentColor = context.getColor(R.color.fg_secondary)
        )

        disableColors = ColorProperties(
            circleColor = context.getColor(R.color.common_white),
            circleBorderColor = context.getColor(R.color.fg_disabled),
            bgColor = 0,
            bgBorderColor = context.getColor(R.color.fg_disabled),
            contentColor = context.getColor(R.color.fg_disabled),
            segmentColor = context.getColor(R.color.fg_disabled)
        )
        // Drawing starts with the normal palette; only setEnabled switches it.
        currentColors = normalColors
    }

    /**
     * Disabling also sets disableTouch, so onTouchEvent ignores input. setDisableTouch alone can
     * block touch while keeping the normal colors.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setDisableTouch(!enabled)
        currentColors = if (enabled) {
            normalColors
        } else {
            disableColors
        }
        invalidate()
    }


    fun setType(type: Type) {
        this.type = type
        invalidate()
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
        invalidate()
    }

    fun setMinValue(minValue: Int) {
        this.minValue = minValue
        invalidate()
    }

    /**
     * Takes an absolute value and stores an offset: with min 10, max 60 and input 70 the value
     * clamps to 60 and is stored as 50. It does not invoke onValueChange.
     */
    fun setCurrentValue(value: Int) {
        currentValue = value.coerceIn(minValue, maxValue) - minValue
        if (segment > 0) {
            // Snaps to the nearest segment boundary. With totalValue() 100 and 3 segments the size
            // is 33.33, so 50 gives 1.5, rounds to 2, times 33.33 gives 67, and 100 stays 100. A
            // segment count that rounds the size to 0 makes the modulo in the touch path throw.
            val segmentValue = totalValue() * 1.0F / segment
            currentValue = ((currentValue / segmentValue).roundToInt() * segmentValue).roundToInt()
        }
        invalidate()
    }

    /**
     * step is pixels per unit over the track between the thumb-radius insets. With width 240,
     * height 40, radius 20 and range 100, step = 200 / 100 = 2, so a touch at x 121 gives 101 / 2
     * = 50.5, which truncates to 50.
     */
    private fun updateValue(touchX: Float) {
        val circleRadius = getCircleRadius()
        val step =
            (width - 2 * circleRadius) / (totalValue() * 1.0F)
        // currentValue is kept as an offset from minValue, clamped to 0..totalValue(); callers get
        // minValue added back.
        currentValue = ((touchX - circleRadius) / step).toInt().coerceIn(0, totalValue())
        val temp = currentValue
        // With 4 segments of size 25, a haptic tick fires only when the value lands exactly on 0,
        // 25, 50, 75 or 100. A fast drag can jump past a multiple without ticking.
        if (segment > 0) {
            val segmentValue = totalValue() * 1.0F / segment
            if (currentValue % segmentValue.roundToInt() == 0) {
                if (lastValue != currentValue) {
                    ViewUtils.doPerformHapticFeedback(this@ComponentControlSlider)
                }
                lastValue = currentValue
            }
        } else {
            // In continuous mode every change of the integer value ticks.
            if (lastValue != temp) {
                ViewUtils.doPerformHapticFeedback(this@ComponentControlSlider)
            }
            lastValue = currentValue
        }
        Logger.i(TAG, "currentValue=$currentValue")
        invalidate()
    }

    /**
     * On DOWN the parent is told not to intercept, so a scrolling container cannot take over a
     * horizontal drag. This happens even when touch is disabled or the DOWN misses the thumb.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Set on DOWN and cleared on UP or CANCEL. MOVE never reads it, but returning false from DOWN
     * already stops the rest of the gesture from reaching this view.
     */
    private var canDrag = false

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (disableTouch) {
            return false
        }

        val x = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val circle = getCircleCenter()
                // Only horizontal distance is checked, because the thumb is centered vertically
                // and spans the smaller side of the view.
                val canMove: Boolean = abs(circle.first - x) <= getCircleRadius()
                canDrag = canMove
                Logger.i(TAG, "onTouchEvent=$currentValue canMove=$canMove")
                return canDrag
            }
            MotionEvent.ACTION_MOVE -> {
                updateValue(x)
                // Values are reported as absolute values (offset plus minValue). In continuous
                // mode every MOVE reports, even an unchanged one; with segments only values on a
                // rounded segment multiple are reported.
                if (segment <= 0) {
                    onValueChange?.invoke(currentValue + minValue)
                } else {
                    val segmentValue = totalValue() * 1.0F / segment
                    if (currentValue % segmentValue.roundToInt() == 0) {
                        onValueChange?.invoke(currentValue + minValue)
                    }
                }
                return true
            }
            // Snaps to the nearest segment: with range 100 and 4 segments, 37 / 25 = 1.48 rounds
            // to 1, giving 25, and a haptic tick fires because the value moved. Both callbacks
            // fire on every release, even when the value did not change.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                canDrag = false
                if (segment > 0) {
                    val step = totalValue() * 1.0F / segment
                    val segmentValue = currentValue / step
                    val tempValue = (segmentValue.roundToInt() * step).roundToInt()
                    if (tempValue != currentValue) {
                        ViewUtils.doPerformHapticFeedback(this@ComponentControlSlider)
                    }
                    currentValue = tempValue
                    Logger.i(
                        TAG,
                        "step=$step segmentValue=$segmentValue currentValue=$currentValue"
                    )
                }
                invalidate()
                onValueChange?.invoke(currentValue + minValue)
                onValueChangeLastTime?.invoke(currentValue + minValue)
                return true
            }
        }
        return super.onTouchEvent(event)
    }


    /**
     * The track is drawn first so the thumb covers the fill's end; the debug outline goes on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackGround(canvas)
        drawSliderCircle(canvas)

        if (debug) {
            paint.color = Color.GREEN
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    /**
     * The track is inset horizontally by the border width so its stroke stays inside the view. It
     * is 75% of the view height and centered vertically.
     */
    private fun drawBackGround(canvas: Canvas) {
        val w = width - bgBorderWidth * 2
        val h = height * 0.75f

        val left = (width - w) / 2.0f
        val top = (height - h) / 2.0f
        val right = left + w
        val bottom = top + h

        val radius = min(w, h)

        // bgColor is 0 (transparent) in both palettes, so only the border outline shows.
        paint.color = currentColors.bgColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)

        paint.color = currentColors.bgBorderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bgBorderWidth
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)

        if (segment > 0) {
            val segWidth = segmentWidth
            val segHeight = segmentHeight
            // Ticks start at the thumb center for value 0 and are spaced gap + segWidth =
            // trackWidth / segment apart. With track 200 and 4 segments that is 50 px, so tick
            // left edges fall at 70, 120 and 170, and no tick is drawn at either end.
            var segStart = getCircleCenter(0).first
            val segTop = (height - segHeight) / 2.0f

            val circleRadius = getCircleRadius()

            val segTotalWidth = width - 2 * circleRadius

            val gap = (segTotalWidth - segWidth * segment) / segment

            paint.style = Paint.Style.FILL
            paint.color = currentColors.segmentColor
            for (index in 0 until segment) {
                // the first mark would sit at the very start of the track, so it is skipped
                if (index != 0) {
                    canvas.drawRoundRect(
                        segStart,
                        segTop,
                        segStart + segWidth,
                        segTop + segHeight,
                        segWidth,
                        segWidth,
                        paint
                    )
                }
                segStart += gap + segWidth
            }
        }

        // The fill runs from the border inset to that inset plus the thumb's center x, so it ends
        // under the thumb.
        when (type) {
            Type.ContinuedValue -> {
                paint.color = currentColors.contentColor
                paint.style = Paint.Style.FILL

                val currentCircleCenterX = getCircleCenter().first

                val h = height * 0.75f

                val left = bgBorderWidth
                val top = (height - h) / 2.0f
                val right = left + currentCircleCenterX
                val bottom = top + h

                val radius = min(currentCircleCenterX, h)

                canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint)
            }

            // This type draws no fill, so only the track, the ticks and the thumb show.
            Type.UnContinuedValue -> {

            }
        }
    }

    /**
     * Draws the thumb as a ring: a full circle in the border color, then the inner color over it
     * at the reduced radius.
     */
    private fun drawSliderCircle(canvas: Canvas) {
        val radius = getCircleRadius()
        val (circleCenterX, circleCenterY) = getCircleCenter()

        paint.style = Paint.Style.FILL
        paint.color = currentColors.circleBorderColor
        canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)

        paint.color = currentColors.circleColor
        canvas.drawCircle(circleCenterX, circleCenterY, radius - circleBorderWidth, paint)

        if (debug) {
            paint.color = Color.GREEN
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            canvas.drawCircle(circleCenterX, circleCenterY, radius, paint)
        }
    }


    /**
     * In a wide view the thumb's diameter equals the height, so it extends beyond the 75%-high
     * track.
     */
    private fun getCircleRadius(): Float = min(width, height) / 2.0f

    private fun getCircleCenter() = getCircleCenter(currentValue)

    /**
     * Value 0 maps to x = radius and totalValue() maps to width - radius, so the thumb never
     * leaves the view. With width 240, height 40 and value 50 of 100, x = 20 + 2 * 50 = 120.
     */
    private fun getCircleCenter(value: Int): Pair<Float, Float> {
        val radius = getCircleRadius()
        return Pair(
            radius + ((width - 2 * radius) / (totalValue() * 1.0F) * (value)),
            height / 2.0f
        )
    }

    private fun initData() {

    }

    /**
     * onValueChange fires during drags and on release; onValueChangeLastTime fires only on
     * release. setCurrentValue triggers neither.
     */
    var onValueChange: ((value: Int) -> Unit)? = null
    var onValueChangeLastTime: ((value: Int) -> Unit)? = null

    /**
     * Returns the absolute value by adding minValue back to the stored offset.
     */
    fun currentValue(): Int {
        return currentValue + minValue
    }

    fun setDisableTouch(disable: Boolean) {
        disableTouch = disable
    }

    /**
     * Width of the range; it sets the pixels per unit in updateValue and getCircleCenter, and the
     * segment size.
     */
    fun totalValue() = maxValue - minValue
}
