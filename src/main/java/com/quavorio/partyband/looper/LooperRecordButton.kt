/*
 * Draws a fixed-size round looper button with a label beneath it, and its look depends only on the
 * public state property. Setting state cancels any running animator, restores the view's
 * translation, scale and alpha, and schedules a redraw. onDraw then paints the outline, a shape
 * for that state and the label. startCountingDown and startRecordWithAnimation switch state before
 * starting their ValueAnimator, because the setter would otherwise cancel it.
 */
package com.quavorio.partyband.looper

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.partylight.util.debounceClick

class LooperRecordButton : View {
    companion object {
        const val TAG = "LooperRecordButton"
    }

    private val textAreaHeight = 40.dp()
    private val btnSize = 161.dp()
    private val btnBigCircleR = 60.dp()
    private val btnOutlineWidth = 4.dp()
    /**
     * Half the button size less half the stroke width, because a stroke is centred on its path:
     * with a size of 161 and a width of 4 the radius is 78.5, so the stroke's outer edge reaches
     * 80.5, the edge of the button square.
     */
    private val btnOutlineR: Float = btnSize / 2f - btnOutlineWidth.toFloat() / 2f
    private val btnRoundRectSize = 65.dp()
    private val btnRoundRectR = 8.dp()
    private val countingDownCircleColor = 0xFFFFB700.toInt()
    private val countingDownCircleMaskColor = 0xFF765910.toInt()

    private val drawRectF = RectF()
    private val strokePaint: Paint
    private val fillPaint = Paint()
    private val textPaint: TextPaint

    /**
     * Any assignment, even of the same value, cancels both animators and resets the view
     * transform, so callers must assign before starting an animation.
     */
    var state: LRBState = LRBState.IdleRecord
        set(value) {
            field = value
            releaseAnimator()
            releaseCountingDownAnimator()
            clearRecordAnimationEffect()
            postInvalidate()
        }
    var onClick: ((LRBState) -> Unit)? = null
    private var startRecordingAnimator: ValueAnimator? = null
    private var countingDownAnimator: ValueAnimator? = null
    /**
     * Label used in the Recording state; it holds the stop string except while
     * startRecordWithAnimation's override is in effect.
     */
    private lateinit var recordingText: String
    private var countingDownProgress: Float = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = btnOutlineWidth.toFloat()
            color = context.getColor(R.color.fg_secondary)
        }
        textPaint = TextPaint().apply {
            textSize = context.resources.getDimensionPixelSize(R.dimen.font_14sp).toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.poppins_medium)
            color = context.getColor(R.color.fg_primary)
        }
        init()
    }

    /**
     * Ignores the parent's constraints and always reports btnSize wide by btnSize plus
     * textAreaHeight tall: the button fills the top square and the label the strip below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            btnSize,
            textAreaHeight + btnSize
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = btnSize / 2f
        // 1. 外边框
        canvas.drawCircle(cx, cy, btnOutlineR, strokePaint)
        // 2 内容
        when (state) {
            LRBState.IdleRecord -> {
                fillPaint.color = context.getColor(R.color.red_1)
                canvas.drawCircle(cx, cy, btnBigCircleR.toFloat(), fillPaint)
            }

            LRBState.IdleOverdub -> {
                fillPaint.color = context.getColor(R.color.red_1)
                canvas.drawCircle(cx, cy, btnBigCircleR.toFloat(), fillPaint)
            }

            LRBState.Recording -> {
                fillPaint.color = context.getColor(R.color.red_1)
                canvas.drawRoundRect(
                    cx - btnRoundRectSize / 2f,
                    cy - btnRoundRectSize / 2f,
                    cx + btnRoundRectSize / 2f,
                    cy + btnRoundRectSize / 2f,
                    btnRoundRectR.toFloat(),
                    btnRoundRectR.toFloat(),
                    fillPaint
                )
            }

            LRBState.CountingDown -> {
                fillPaint.color = countingDownCircleColor
                canvas.drawCircle(
                    cx, cy,
                    btnBigCircleR.toFloat(),
                    fillPaint
                )
                fillPaint.color = countingDownCircleMaskColor
                drawRectF.left = cx - btnBigCircleR
                drawRectF.top = cy - btnBigCircleR
                drawRectF.right = cx + btnBigCircleR
                drawRectF.bottom = cy + btnBigCircleR
                // Android measures angles clockwise from the 3 o'clock position, so 270 is the
                // top; with useCenter true a progress of 0.25 paints a 90 degree pie wedge from
                // the top round to the right, and at 1 the mask covers the whole fill circle.
                canvas.drawArc(
                    drawRectF,
                    270f, // startAngle—从顶部开始
                    360 * countingDownProgress, // sweepAngle
                    true,
                    fillPaint
                )
            }
        }
        // 3. 文字
        drawText(canvas)
    }

    /**
     * Cancels the animators so their listeners stop moving and redrawing a view that has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnimator()
        releaseCountingDownAnimator()
    }

    /**
     * Runs from the init block once the paints exist; the lambda passed to debounceClick reads
     * state at click time, not at registration.
     */
    private fun init() {
        recordingText = context.getString(R.string.stop)
        debounceClick { onClick?.invoke(state) }
    }

    private fun drawText(canvas: Canvas) {
        val text = when (state) {
            LRBState.IdleRecord -> context.getString(R.string.record)
            LRBState.IdleOverdub -> context.getString(R.string.overdub)
            LRBState.Recording -> recordingText
            LRBState.CountingDown -> context.getString(R.string.countdown)
        }
        val textWidth = textPaint.measureText(text)
        canvas.drawText(
            text,
            width / 2f - textWidth / 2f,
            height - textPaint.fontMetrics.bottom, // 距离View底部一个Bottom, 不被遮挡
            textPaint
        )
    }

    private fun releaseCountingDownAnimator() {
        countingDownAnimator?.removeAllUpdateListeners()
        countingDownAnimator?.cancel()
    }

    private fun releaseAnimator() {
        startRecordingAnimator?.removeAllUpdateListeners()
        startRecordingAnimator?.cancel()
    }

    /**
     * Undoes the transform left by the recording animation, which ends with the view fully
     * transparent; without this a later state would stay invisible.
     */
    private fun clearRecordAnimationEffect() {
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
    }

    fun startCountingDown(durationMs: Int) {
        // A repeated call while already counting down is ignored, so the timer is not restarted.
        if (state == LRBState.CountingDown) return
        state = LRBState.CountingDown
        countingDownAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs.toLong()
            interpolator = LinearInterpolator()
            repeatCount = 0
            addUpdateListener {
                countingDownProgress = it.animatedValue as Float
                postInvalidate()
            }
            start()
        }

    }

    /**
     * Sets Recording, optionally replaces the label, then over 800 ms slides the view down by
     * 72.dp(), shrinks it from 1 to 0.8 and fades it out; halfway, a value of 0.5 gives scale 0.9
     * and alpha 0.5.
     */
    fun startRecordWithAnimation(btnRecodingText: String? = null) {
        state = LRBState.Recording
        btnRecodingText?.also { recordingText = it }
        releaseAnimator()
        startRecordingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                this@LooperRecordButton.translationY = 72.dp().toFloat() * value
                val scale = 1f - 0.2f * value
                this@LooperRecordButton.scaleX = scale
                this@LooperRecordButton.scaleY = scale
                this@LooperRecordButton.alpha = 1f - value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                // cancel() also reaches onAnimationEnd, so the stop label returns whether the
                // animation completes or a later state change cancels it.
                override fun onAnimationEnd(animation: Animator) {
                    recordingText = context.getString(R.string.stop)
                }
            })
            start()
        }
    }
}
