/*
 * Draws a round looper button whose centre shows the state in `type`, and can sweep a countdown
 * wedge over that centre. Setting `type` asks for a redraw, and `onDraw` picks the centre figure
 * from it. `onLayout` derives every radius and size from the view's shorter side, so drawing
 * depends on a layout having run. One `Paint` is shared by all draw steps, so each step sets its
 * own colour and style. `onCountDown` starts an animator that moves `currentAngle` from 0 to 360
 * and redraws each frame, and `resetCountDown` stops it and clears that state.
 */
package com.quavorio.partyband.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import kotlin.math.min

class GuitarLooperCircleButton : View {
    private val TAG = GuitarLooperCircleButton::class.java.name

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    enum class Type(val value: Int) {
        READY(0), RECORDING(1), PLAY(2), RECORDFINISH(3), PAUSE(4), STOP(5), OVERDUB(6), COUNTDOWN(7)
    }

    /**
     * Set by `onCountDown` and cleared only by `resetCountDown`, so it stays true after the
     * animation ends and further `onCountDown` calls are ignored until a reset.
     */
    private var isCountDowning = false

    var type: Type = Type.READY
        set(value) {
            field = value
            postInvalidate()
        }

    private var debug: Boolean = false

    private var radius = 0.0f
    private var centerY: Float = 0f
    private var centerX: Float = 0f
    private var middleReadyColor: Int = 0
    private var middlePlayColor: Int = 0
    private var middlePauseColor: Int = 0
    private var middleRecordIngRectWh: Float = 0.0f
    private var middleRecordIngRectConnerRadius: Float = 0.0f
    private var middleRecordColor: Int = 0
    private var middleRecordFinishDrawableColor: Int = 0
    private var middlePauseDrawableColor = 0
    private var middleRecordFinishWidth = 0f
    private var middleRecordFinishHeight = 0f

    private var middlePauseWidth = 0f
    private var middlePauseHeight = 0f

    private var circularRingColor: Int = 0
    private var dissableColor = 0
    private var middleRadius = 0.0F
    private var circularRingBorderWidth = 0.0f
    private var middleRecordFinishDrawable: Drawable? = null
    private var middlePauseDrawable: Drawable? = null
    private var currentAngle = 0.0F
    private var countDownAnimator: ValueAnimator? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        val attrsArray =
            context.obtainStyledAttributes(attrs, R.styleable.GuitarLooperCircleButton)
        val t = attrsArray.getInt(R.styleable.GuitarLooperCircleButton_glcb_type, 0)
        try {
            // `first` throws when no enum value matches, and the catch then leaves `type` at
            // READY; for example, an attribute value of 9 gives READY.
            type = Type.values().first {
                it.value == t
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        debug = attrsArray.getBoolean(R.styleable.GuitarLooperCircleButton_glcb_debug, false)

        // Both attributes are read before the array is recycled, because it must not be used after
        // `recycle`.
        attrsArray.recycle()

        circularRingColor = context.getColor(R.color.fg_secondary)
        middleReadyColor = context.getColor(R.color.red_1)
        middleRecordFinishDrawableColor = context.getColor(R.color.green_2)
        middlePlayColor = context.getColor(R.color.green_2)
        middlePauseColor = context.getColor(R.color.purple_1)
        middlePauseDrawableColor = context.getColor(R.color.green_2)
        middleRecordColor = context.getColor(R.color.red_1)
        dissableColor = context.getColor(R.color.button_disable)

        middleRecordFinishDrawable = context.getDrawable(R.drawable.ic_looper_record_finish)
        middleRecordFinishDrawable?.setTint(middleRecordFinishDrawableColor)
        middlePauseDrawable = context.getDrawable(R.drawable.ic_looper_record_pause)
        middlePauseDrawable?.setTint(middlePauseDrawableColor)
        circularRingBorderWidth = 4f.dp2px(context)
    }

    private fun initData() {
        // 外圈
        val measureWidth = min(this.width, this.height)
        // Subtracting the ring's full stroke width keeps the ring inside the view. For example,
        // with an 80 px shorter side and an 8 px border, radius = 40 − 8 = 32, middleRadius = 24,
        // the recording square is 32 and its corner radius is 5.76.
        radius = measureWidth.toFloat() / 2 - circularRingBorderWidth
        middleRadius = 0.75f * radius;
        middleRecordIngRectWh = measureWidth * 0.4f
        middleRecordIngRectConnerRadius = measureWidth * 0.072f
        // The centre uses the full width and height, not the shorter side, so the circles stay
        // centred in a non-square view.
        centerX = this.width / 2f
        centerY = this.height / 2f

        middleRecordFinishWidth = 0.34375f * measureWidth
        middleRecordFinishHeight = 0.25f * measureWidth


        middlePauseWidth = 0.19375f * measureWidth
        middlePauseHeight = 0.275f * measureWidth
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Geometry is recomputed on every layout, so a size change is reflected before the next
        // draw.
        initData()
    }

    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.strokeWidth = circularRingBorderWidth
        paint.color = circularRingColor
        paint.style = Paint.Style.STROKE
        // The outer ring is drawn first for every state, and the centre figure is drawn over it.
        canvas.drawCircle(centerX, centerY, radius, paint)

        when (type) {
            Type.READY -> drawReady(canvas)
            Type.RECORDING -> drawRecording(canvas)
            Type.RECORDFINISH -> drawRecordFinish(canvas)
            Type.PLAY -> drawPlay(canvas)
            Type.PAUSE -> drawPause(canvas)
            // STOP draws only the outer ring.
            Type.STOP -> {}
            Type.OVERDUB -> drawReady(canvas)
            Type.COUNTDOWN -> drawCountDown(canvas)
        }

        // In debug mode the view's bounds and the state name are drawn with the shared paint,
        // which the next frame's draw steps set again.
        if (debug) {
            paint.color = Color.GREEN
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            paint.textAlign = Paint.Align.CENTER
            canvas.drawRect(0.0f, 0.0f, this.width.toFloat(), this.height.toFloat(), paint)
            canvas.drawText(type.toString(), centerX, height - paint.textSize * 2, paint)
        }
    }

    private fun drawReady(canvas: Canvas) {
        // Only READY/OVERDUB and RECORDING switch to the disabled colour when the view is
        // disabled; the PLAY, PAUSE and COUNTDOWN colours ignore `isEnabled`.
        paint.color = if (isEnabled) middleReadyColor else dissableColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, middleRadius, paint)
    }

    private fun drawRecording(canvas: Canvas) {
        paint.color = if (isEnabled) middleRecordColor else dissableColor
        paint.style = Paint.Style.FILL
        val left = (width - middleRecordIngRectWh) / 2f
        val top = (height - middleRecordIngRectWh) / 2f
        canvas.drawRoundRect(
            left,
            top,
            left + middleRecordIngRectWh,
            top + middleRecordIngRectWh,
            middleRecordIngRectConnerRadius,
            middleRecordIngRectConnerRadius,
            paint
        )
    }

    private fun drawRecordFinish(canvas: Canvas) {
        val leftRecordFinish = (width - middleRecordFinishWidth) / 2f
        val topRecordFinish = (height - middleRecordFinishHeight) / 2f

        // The drawable is centred by computing its top-left from the view size, and its bounds are
        // truncated to whole pixels.
        middleRecordFinishDrawable?.setBounds(
            leftRecordFinish.toInt(),
            topRecordFinish.toInt(),
            (leftRecordFinish + middleRecordFinishWidth).toInt(),
            (topRecordFinish + middleRecordFinishHeight).toInt()
        )
        middleRecordFinishDrawable?.draw(canvas)
    }

    private fun drawPlay(canvas: Canvas) {
        paint.color = middlePlayColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, middleRadius, paint)
    }

    /**
     * The tinted pause drawable is drawn centred over the filled circle.
     */
    private fun drawPause(canvas: Canvas) {
        paint.color = middlePauseColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, middleRadius, paint)

        val left = (width - middlePauseWidth) / 2f
        val top = (height - middlePauseHeight) / 2f

        middlePauseDrawable?.setBounds(
            left.toInt(),
            top.toInt(),
            (left + middlePauseWidth).toInt(),
            (top + middlePauseHeight).toInt()
        )
        middlePauseDrawable?.draw(canvas)
    }

    private fun drawCountDown(canvas: Canvas) {
        paint.color = context.getColor(R.color.color_FFB700)
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centerX, centerY, middleRadius, paint)

        // For a square view the oval's half-side equals `middleRadius`: W/2 − (R − r + b) = (R +
        // b) − R + r − b = r. So with R = 32, r = 24, b = 8 and an 80 px view, the inset is 16 and
        // the wedge covers exactly the centre circle. For a non-square view the rectangle is inset
        // from each edge, so the wedge is an oval.
        val offer = radius - middleRadius + circularRingBorderWidth
        val ovalRect = RectF(
            offer,
            offer,
            (width - offer),
            (height - offer)
        )

        paint.color = Color.parseColor("#5D4813")
        // The sweep starts at 270°, which is the top, and runs clockwise by `currentAngle`;
        // `useCenter` set to true closes it into a pie wedge.
        canvas.drawArc(ovalRect, 270f, currentAngle, true, paint)
    }

    /**
     * `time` becomes the animator duration in milliseconds, and a value of 0 gives an immediate
     * finish. The wedge is drawn only while `type` is COUNTDOWN; this method does not change
     * `type`.
     */
    fun onCountDown(time: Int) {
        if (isCountDowning || time < 0) return
        isCountDowning = true
        Logger.d(TAG,"Time--->$time")

        countDownAnimator = ValueAnimator.ofFloat(0.0F, 360.0F)
            .also {
                it.duration = time.toLong()
                it.interpolator = LinearInterpolator()
                it.addUpdateListener {
                    // Each frame stores the angle and invalidates, so `drawCountDown` reads the
                    // latest value. With LinearInterpolator and a 3000 ms duration, the wedge is
                    // at 180° after 1500 ms.
                    currentAngle = it.animatedValue as Float
                    invalidate()
                }
                it.start()
            }
    }

    fun resetCountDown(){
        countDownAnimator?.cancel()
        countDownAnimator = null
        // No invalidate follows, so a visible wedge stays on screen until the next redraw.
        currentAngle = 0.0F
        isCountDowning = false
    }
}
