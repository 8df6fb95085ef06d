/*
 * onDraw lays out only the ticks that fit the width around the current value, and the centre line
 * stays fixed while the ruler moves beneath it. Touches turn drag distance into steps counted from
 * the value at touch-down. The value is always clamped into range; setValue and setValueRange
 * change it silently, and only touches call the listener.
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
 * Horizontal ruler with the current value under its centre line. Every tenth step is a long line
 * with a label from onDrawScaleText; the standard value is marked in the active colour. Dragging
 * scrolls the ruler and reports each new value with manual = true.
 */
class HorizontalScaleView2(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    private var range: IntRange = 0..100
    /**
     * Null means no tick gets the active colour.
     */
    private var standardValue: Int? = null
    private var value = 0
    private var onValueChanged: ((value: Int, manual: Boolean) -> Unit)? = null
    private var onDrawScaleText: ((Int) -> String)? = null

    /**
     * 8dp between neighbouring values; drag distance is measured in these same steps.
     */
    private val step = 8.dp().toFloat()
    private val shortLine = 12.dp().toFloat()
    private val longLine = 24.dp().toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2.dp().toFloat() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12.dp().toFloat()
        textAlign = Paint.Align.CENTER
    }
    private var downX = 0f
    /**
     * Captured on ACTION_DOWN so each move is measured from the start of the gesture, not added up
     * step by step.
     */
    private var downValue = 0

    fun setStandardValue(standard: Int) {
        standardValue = standard
        invalidate()
    }

    fun setValueRange(valueRange: IntRange) {
        range = valueRange
        // Re-clamps the current value without reporting it, so 80 becomes 50 when the range
        // changes to 0..50.
        value = value.coerceIn(range.first, range.last)
        invalidate()
    }

    fun setOnValueChanged(listener: ((value: Int, manual: Boolean) -> Unit)?) {
        onValueChanged = listener
    }

    fun setOnDrawScaleText(textOf: ((Int) -> String)?) {
        onDrawScaleText = textOf
        invalidate()
    }

    fun setValue(target: Int) {
        value = target.coerceIn(range.first, range.last)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Leaves room for the long line and two text heights, 24dp * 2 + 12dp * 2 = 72dp plus
        // padding. The width is taken wholly from the parent's spec.
        val h = resolveSize((longLine * 2 + textPaint.textSize * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val baseY = paddingTop + longLine
        // Values on each side to cover half the width, plus one. A 360px view with 24px steps
        // gives 180 / 24 = 7, then 8.
        val halfCount = (centerX / step).toInt() + 1
        val disabled = context.getColor(R.color.fg_disabled)
        val primary = context.getColor(R.color.fg_primary)
        val active = context.getColor(R.color.fg_activate)
        for (v in (value - halfCount)..(value + halfCount)) {
            // Values outside range are skipped, so the ends of the ruler show blank space.
            if (v !in range) continue
            val x = centerX + (v - value) * step
            // A long line every ten values; negative multiples such as -10 also give 0 here.
            val major = v % 10 == 0
            paint.color = if (v == standardValue) active else disabled
            // Ticks rise up from baseY, and their labels sit 1.5 text heights below it.
            canvas.drawLine(x, baseY - if (major) longLine else shortLine, x, baseY, paint)
            if (major) {
                val text = onDrawScaleText?.invoke(v) ?: v.toString()
                textPaint.color = primary
                canvas.drawText(text, x, baseY + textPaint.textSize * 1.5f, textPaint)
            }
        }
        // The centre line marks the current value
        paint.color = primary
        canvas.drawLine(centerX, paddingTop.toFloat(), centerX, baseY, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downValue = value
            }

            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Dragging to the left brings higher values under the centre line
                val target = (downValue - ((event.x - downX) / step).roundToInt()).coerceIn(range.first, range.last)
                if (target != value) {
                    value = target
                    invalidate()
                    onValueChanged?.invoke(target, true)
                }
                // The parent may intercept again only once the finger lifts.
                if (event.action == MotionEvent.ACTION_UP) parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consumes every event, so the whole drag stays with this view.
        return true
    }
}
