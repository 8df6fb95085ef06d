/*
 * Draws a fixed-size circular record button whose inner shape follows an ORBState, and reports
 * clicks along with that state. Setting state schedules a redraw through postInvalidate. onDraw
 * then paints a constant outline ring with either a filled circle for Idle or a rounded square for
 * Recording inside it. Both constructors call init, which registers a handler through
 * debounceClick; the handler passes the state at click time to onClick, which may be null.
 */
package com.quavorio.partyband.output

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.partylight.util.debounceClick

class OutputRecordButton : View {
    var onClick: ((ORBState) -> Unit)? = null
    private val btnSize = 54.dp()
    private val btnBigCircleR = 19.dp()
    private val btnOutlineWidth = 2.dp()
    /**
     * Insets the ring radius by half the stroke width, because the stroke straddles the radius;
     * this way it ends exactly at the view edge. For example, a size of 54 and a width of 2 give a
     * radius of 26, so the stroke spans 25 to 27.
     */
    private val btnOutlineR = (btnSize / 2.0f - btnOutlineWidth / 2.0f)
    private val btnRoundRectSize = 20.dp()
    private val btnRoundRectR = 2.dp()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = btnOutlineWidth.toFloat()
        color = context.getColor(R.color.fg_secondary)
    }
    private val fillPaint = Paint()
    var state: ORBState = ORBState.Idle
        set(value) {
            field = value
            postInvalidate()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's measure specs and always reports a btnSize square.
        setMeasuredDimension(btnSize, btnSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = (width / 2.0f)
        val cy = (btnSize / 2.0f)
        canvas.drawCircle(cx, cy, btnOutlineR, strokePaint)
        when (state) {
            ORBState.Idle -> {
                fillPaint.color = context.getColor(if (isEnabled) R.color.red_1 else R.color.fg_disabled)
                canvas.drawCircle(cx, cy, btnBigCircleR.toFloat(), fillPaint)
            }

            ORBState.Recording -> {
                fillPaint.color = context.getColor(R.color.red_1)
                canvas.drawRoundRect(
                    cx - btnRoundRectSize / 2.0f,
                    cy - btnRoundRectSize / 2.0f,
                    cx + btnRoundRectSize / 2.0f,
                    cy + btnRoundRectSize / 2.0f,
                    btnRoundRectR.toFloat(),
                    btnRoundRectR.toFloat(),
                    fillPaint
                )
            }
        }
    }

    private fun init() {
        debounceClick {
            onClick?.invoke(state)
        }
    }

    companion object {
        const val TAG = "OutputRecordButton"
    }
}
