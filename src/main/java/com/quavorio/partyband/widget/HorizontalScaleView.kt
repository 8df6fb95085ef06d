/*
 * State lives in plain fields, set from XML attributes or from the setters, and each change calls
 * invalidate so onDraw repaints. lineX places every tick, and the touch mapping inverts that same
 * geometry, so drawing and touching always agree. The listener hears only values chosen by touch,
 * not those passed to setValue.
 */
package com.quavorio.partyband.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.dp
import kotlin.math.roundToInt

/*
 * Horizontal scale of max + 1 vertical lines picking an integer from 0 to max. The line of the
 * value is drawn tallest in the middle-base colour; the initial value keeps a medium mark.
 * Dragging or tapping moves the value and reports it.
 */
class HorizontalScaleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * With these defaults the scale has 11 ticks, and the middle one starts selected.
     */
    private var max = 10
    private var value = 5
    /**
     * Null until setInitialValue is called, so until then no tick gets the medium length.
     */
    private var initialValue: Int? = null
    private var lineWidth = 2.dp().toFloat()
    private var scaleSize = 24.dp().toFloat()
    private var space = 24.dp().toFloat()
    private var middleBaseVerticalLineColor = context.getColor(R.color.fg_primary)
    private var onValueChange: ((Float) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HorizontalScaleView).apply {
            max = getInt(R.styleable.HorizontalScaleView_hsv_max, max)
            value = getInt(R.styleable.HorizontalScaleView_hsv_value, value)
            lineWidth = getDimension(R.styleable.HorizontalScaleView_hsv_line_width, lineWidth)
            scaleSize = getDimension(R.styleable.HorizontalScaleView_hsv_scale_size, scaleSize)
            space = getDimension(R.styleable.HorizontalScaleView_hsv_space, space)
            recycle()
        }
    }

    fun setOnValueChange(listener: ((Float) -> Unit)?) {
        onValueChange = listener
    }

    fun setValue(target: Int) {
        // Clamped into range, so 12 with max 10 becomes 10; the listener is not called, so values
        // set from code do not echo back.
        value = target.coerceIn(0, max)
        invalidate()
    }

    fun setInitialValue(target: Int) {
        initialValue = target.coerceIn(0, max)
        invalidate()
    }

    fun setMiddleBaseVerticalLineColor(color: Int) {
        middleBaseVerticalLineColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the defaults this asks for 240dp + 4dp plus padding in width and 48dp plus padding
        // in height. resolveSize lets the parent's spec override both.
        val w = resolveSize((space * max + lineWidth * 2 + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val h = resolveSize((scaleSize * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    // Lines are spread over the width, the first and last at the edges
    private fun lineX(index: Int): Float {
        val start = paddingLeft + lineWidth
        val span = width - paddingLeft - paddingRight - lineWidth * 2
        // max 0 puts the single line in the middle instead of dividing by zero. With a span of
        // 240px and max 10, index 3 lands 72px after start.
        return if (max == 0) start + span / 2 else start + span * index / max
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        paint.strokeWidth = lineWidth
        for (i in 0..max) {
            // The selected branch comes first, so when value equals initialValue the tick is drawn
            // full length and the medium mark is hidden.
            val length = when (i) {
                value -> scaleSize * 2
                initialValue -> scaleSize * 1.5f
                else -> scaleSize
            }
            paint.color = if (i == value) middleBaseVerticalLineColor else context.getColor(R.color.fg_disabled)
            canvas.drawLine(lineX(i), centerY - length / 2, lineX(i), centerY + length / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps the parent from taking over the gesture while the finger moves, and
                // releases it on the up event.
                parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                val span = width - paddingLeft - paddingRight - lineWidth * 2
                // Rounds to the nearest tick. With a span of 240px, max 10 and a touch 100px past
                // start, 100 / 240 * 10 = 4.17, which rounds to 4. A view with no width, or max 0,
                // gives 0.
                val target = if (span <= 0 || max == 0) 0
                else (((event.x - paddingLeft - lineWidth) / span) * max).roundToInt().coerceIn(0, max)
                // The listener fires only when the tick changes, so many moves within one tick
                // report once.
                if (target != value) {
                    value = target
                    invalidate()
                    onValueChange?.invoke(target.toFloat())
                }
            }
        }
        // Returns true for every action, so the later events of the gesture keep coming to this
        // view.
        return true
    }
}
