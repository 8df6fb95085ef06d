/*
 * Draws a recording indicator: a dotted centre line when idle, and a row of rounded bars pulsing
 * in two opposite phases while sound is detected or recorded. Setting the state switches the
 * drawing and starts or stops a repeating animator whose value scales the bars. Attaching and
 * detaching the view restart and release that animator. The bar count and gap are fixed from the
 * width at first layout, and the random bar heights are made from that count on first draw.
 */
package com.quavorio.partyband.output

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.dp
import kotlin.math.max
import kotlin.random.Random

class RecordWaveView : View {
    companion object {
        const val TAG = "RecordWaveView"
    }

    private val minHeight = 30.dp()
    private val valueDrawW = 4.dp()
    private val minSpace = 6.dp()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val dashLinePaint by lazy {
        Paint().apply {
            color = context.getColor(R.color.bg_disable)
            strokeWidth = 4.dp().toFloat()
            strokeCap = Paint.Cap.ROUND
            // A zero-length dash with round caps draws 4dp dots spaced 12dp apart instead of
            // dashes.
            pathEffect = DashPathEffect(floatArrayOf(0f, 12.dp().toFloat()), 0f)
        }
    }
    private val fillPaint = Paint()

    // Shrinks the bar count until the gaps between bars reach minSpace; also sets maxValueSize
    private val valueSpace: Float by lazy {
        // Example in pixels, with a bar width of 8, a minimum gap of 12 and a width of 200:
        // drawSize is 23, and counting down, the first inner count whose gap reaches 12 is 8, with
        // a gap of 120/9, about 13.3. maxValueSize becomes 10, and 10 bars plus 9 gaps fill
        // exactly 200.
        val drawSize = (width - valueDrawW * 2) / valueDrawW
        var maxSize = drawSize
        var minSpace = 0f
        while (minSpace < this.minSpace) {
            maxSize--
            if (maxSize <= 0) {
                break
            }
            minSpace = (width - valueDrawW * 2 - valueDrawW * maxSize).toFloat() / (maxSize + 1)
        }
        maxValueSize = maxSize + 2
        return@lazy minSpace
    }

    private val animDurationMs = 500L
    private val animScaleRange = 0.5f..1f
    private var valueScaleFactor = 1f

    private var valueScaleAnimator: ValueAnimator? = null

    private var maxValueSize = 0

    private val values by lazy {
        (0 until maxValueSize).map {
            // Heights fall between 12dp and the view height; nextInt throws unless the height
            // exceeds 12dp.
            Random.nextInt(12.dp(), height)
        }
    }

    var state: RWVState = RWVState.Idle
        set(value) {
            // Equal states return early, so repeated sets neither rebuild the animator nor redraw.
            if (value == field) {
                return
            }
            field = value
            when (value) {
                RWVState.Idle -> {
                    releaseAnim()
                }

                RWVState.SoundDetecting,
                RWVState.Recording,
                -> {
                    if (animation == null) {
                        buildStartAnimator()
                    }
                }
            }
            postInvalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            max(MeasureSpec.getSize(heightMeasureSpec), minHeight)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reading valueSpace here sets maxValueSize before onDraw first reads values; since both
        // are lazy, values would otherwise be built from a count of 0 and stay empty.
        valueSpace
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animator that onDetachedFromWindow released.
        if (state != RWVState.Idle) {
            buildStartAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator from invalidating a view that is no longer attached.
        releaseAnim()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            RWVState.Idle -> {
                canvas.drawLine(
                    dashLinePaint.strokeWidth,
                    height / 2f,
                    width - dashLinePaint.strokeWidth,
                    height / 2f,
                    dashLinePaint
                )
            }

            RWVState.SoundDetecting -> {
                drawValues(canvas, context.getColor(R.color.fg_secondary))
            }

            RWVState.Recording -> {
                drawValues(canvas, context.getColor(R.color.fg_primary))
            }
        }
    }

    private fun drawValues(canvas: Canvas, fillColor: Int) {
        var offsetX = 0f
        offsetX += valueDrawW / 2f
        val centerY = height / 2f
        fillPaint.color = fillColor
        values.forEachIndexed { index, value ->
            val curValue = if (index % 2 == 0) {
                value * valueScaleFactor
            } else {
                value * (animScaleRange.run { start + endInclusive } - valueScaleFactor)
            }
            canvas.drawRoundRect(
                offsetX - (valueDrawW / 2f),
                centerY - curValue / 2f,
                offsetX + (valueDrawW / 2f),
                centerY + curValue / 2f,
                valueDrawW.toFloat(),
                valueDrawW.toFloat(),
                fillPaint
            )
            offsetX += valueSpace + valueDrawW
        }
    }

    private fun releaseAnim() {
        // Listeners are removed first so a cancelled animator posts no further invalidations; the
        // factor keeps its last value.
        valueScaleAnimator?.removeAllUpdateListeners()
        valueScaleAnimator?.cancel()
    }

    private fun buildStartAnimator() {
        releaseAnim()
        valueScaleAnimator =
            ValueAnimator.ofFloat(animScaleRange.start, animScaleRange.endInclusive).apply {
                duration = animDurationMs
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener {
                    valueScaleFactor = it.animatedValue as Float
                    postInvalidate()
                }
                start()
            }
    }
}
