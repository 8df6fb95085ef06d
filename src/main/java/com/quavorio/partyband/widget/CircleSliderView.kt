/*
 * Draws a circular slider: a 300° arc rail whose filled part and draggable dot show an integer
 * from 30 to 240. The value is set by touch or by setValue and reported through onValueChange. A
 * touch is hit-tested against the dot and the rail band, turned from a screen angle into a value,
 * and passed to setValue. setValue clamps it, gives haptic feedback, and updates the drawn value
 * either at once or through an animator; onDraw then renders the rail, labels and dot from that
 * value. Center and rail radius are computed in onLayout, so hit tests and drawing depend on
 * layout having run. A separate coroutine loop can alternate the rail and dot-border colours until
 * it is cancelled.
 */
package com.quavorio.partyband.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.utils.ViewUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.roundToInt

class CircleSliderView : View {
    companion object {
        const val TAG = "CircleSliderView"
        const val START_VALUE: Int = 30
        /**
         * This is the span of values across SWEEP_ANGLE, not the top value: 30 + 210 = 240, which
         * equals REAL_MAX_VALUE_DEFAULT, so 240 lands at 120 + 300 = 420°, the same direction as
         * 60°.
         */
        const val MAX_VALUE_DEFAULT: Int = 210
        const val REAL_MAX_VALUE_DEFAULT: Int = 240
        /**
         * Canvas angles run clockwise from 3 o'clock because y grows downward, so a 300° arc
         * starting at 120° leaves a 60° gap centered on 90°, the bottom of the view.
         */
        const val START_ANGLE: Float = 120f
        const val SWEEP_ANGLE: Float = 300f
    }

    private val paintRing by lazy { Paint().apply { style = Paint.Style.STROKE; isAntiAlias = true; strokeCap = Paint.Cap.ROUND } }
    private val paintText by lazy { Paint() }
    private val paintPoint by lazy { Paint().apply { style = Paint.Style.FILL; isAntiAlias = true; strokeCap = Paint.Cap.ROUND } }
    private val debugPaint by lazy { Paint() }
    private val maxValue: Int = MAX_VALUE_DEFAULT
    private var animator: ValueAnimator? = null

    //滑块圆点的盲区判定半径
    private var pointRadius: Float = 0f//the radius of the point
    private var pointBorderWidthPx: Float = 0f//the border width of the point. unit:px
    /**
     * This is the value currently drawn; while an animation runs it trails realValue, and the
     * dot's hit test uses it.
     */
    internal var value: Int = 0
    private var textSize = 0f
    /**
     * This is the clamped target of the last setValue call; it, not value, is what onValueChange
     * and getValue report.
     */
    private var realValue: Int = 0
    private var debug: Boolean = false

    //环的配置
    private var ringWidthPx: Float = 0f//the width of the ring sliding rail . unit:px
    private var isDragging = false//是否正在被拖拽
    private var centerX = 0f//view的圆心x
    private var centerY = 0f//view的圆心y
    private var ringRadius = 0f//圆环滑轨的半径
    /**
     * Touch angle in degrees as returned by pointToAngle, just above 70 up to 430.
     */
    private var dragAngle = 0f//点的角度
    private lateinit var normalProperties: ColorProperties
    private lateinit var pressProperties: ColorProperties
    internal lateinit var currentProperties: ColorProperties
    internal data class ColorProperties(
        val ringBackgroundColor: Int,//Ring sliding background color value
        val ringSliderNormalColor: Int,//Ring sliding block color value
        val ringSliderFlashColor: Int,//Ring sliding block flash color value
        val pointColor: Int,//Point color value
        val pointBorderColor: Int,//打点描边颜色值
        val textColor: Int
    )

    /**
     * These are the live colours of the progress arc and dot border; the flash loop,
     * switchRingColor and cancelFlashAnim switch them between the current properties' normal and
     * flash colours.
     */
    internal var currentRingSliderColor: Int = 0//圆环滑轨颜色
    internal var currentPointBorderColor: Int = 0//圆点的描边颜色
    var onValueChange: ((data: Int, onTouch: Boolean) -> Unit)? = null
    /**
     * Time of the last haptic pulse, used by setValue to throttle feedback.
     */
    private var lastSetValueTime = System.currentTimeMillis()
    private var flashJob: Job? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Clamps to 30..240 and stores the result in realValue before any animation, so listeners and
     * getValue see the target at once. Haptic feedback fires when at least 100 ms have passed
     * since the last pulse or the target differs from the drawn value by 2 or more. An animated
     * move lasts |delta| / 210 × 200 ms, so going from 30 to 135 takes 105 / 210 × 200 = 100 ms
     * and the full range takes 200 ms.
     */
    fun setValue(valueSet: Int, anim: Boolean = true) {
        val min = START_VALUE
        val max = REAL_MAX_VALUE_DEFAULT
        val coerceIn = valueSet.coerceIn(min, max)
        realValue = coerceIn
        if (System.currentTimeMillis() - lastSetValueTime >= 100 || abs(
                value - coerceIn
            ) >= 2
        ) {
            ViewUtils.doPerformHapticFeedback(this)
            lastSetValueTime = System.currentTimeMillis()
        }
        if (anim) {
            // Cancelling the running animator first stops its listener from writing value after
            // the new one starts; the new animation begins from the value drawn right now.
            animator?.cancel()
            animator = ValueAnimator.ofInt(value, coerceIn)
            val duration = abs(value - coerceIn).toFloat() / maxValue * 200
            animator?.duration = duration.toLong()
            animator?.addUpdateListener {
                value = it.animatedValue as Int
                postInvalidate()
            }
            animator?.start()
        } else {
            value = coerceIn
            postInvalidate()
        }
    }

    /**
     * Reports the final target with onTouch = false once a gesture ends or is cancelled.
     */
    private fun dragEnd() {
        onValueChange?.invoke(realValue, false)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CircleSliderView)
        value = attributes.getInt(R.styleable.CircleSliderView_csv_value, 0)
        debug = attributes.getBoolean(R.styleable.CircleSliderView_csv_debug, false)

        ringWidthPx =
            attributes.getDimension(R.styleable.CircleSliderView_csv_ring_width, 18f.dp2px(context))
        pointRadius =
            attributes.getDimension(R.styleable.CircleSliderView_csv_point_radius, 18f.dp2px(context))
        pointBorderWidthPx =
            attributes.getDimension(
                R.styleable.CircleSliderView_csv_point_border_width,
                6f.dp2px(context)
            )
        textSize =
            attributes.getDimension(R.styleable.CircleSliderView_csv_text_size, 12f.dp2px(context))
        // Only the XML value is checked this way: 240 passes and 241 throws, and since the default
        // is 0, csv_value must be set or construction throws.
        if (value < 30 || value >= 241) throw Exception("the value($value) must >={30} <=240 ")
        attributes.recycle()
        realValue=value
        normalProperties = ColorProperties(
            ringBackgroundColor = context.getColor(R.color.bg_on_card),
            ringSliderNormalColor = context.getColor(R.color.fg_activate),
            ringSliderFlashColor = context.getColor(R.color.teal_1),
            pointColor = context.getColor(R.color.fg_inverse),
            pointBorderColor = context.getColor(R.color.fg_activate),
            textColor = context.getColor(R.color.fg_secondary)
        )
        pressProperties = normalProperties.copy()
        currentProperties = normalProperties
        currentRingSliderColor = normalProperties.ringSliderNormalColor
        currentPointBorderColor = currentProperties.pointBorderColor
        paintText.apply {
            textSize = paintText.textSize
            textAlign = Paint.Align.CENTER
            strokeWidth = 4f.dp2px(context)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initValues()
    }

    private fun initValues() {
        centerX = width / 2f
        centerY = height / 2f
        // The rail centerline sits one ring width plus 10 dp inside half the shorter side; the
        // half is integer-divided, so an odd size drops half a pixel.
        ringRadius = ((min(width, height) / 2) - ringWidthPx) - 10f.dp2px(context)
    }

    /**
     * Tests against the dot at the drawn value, so during an animation the hit area follows the
     * moving dot.
     */
    private fun touchInPoint(x: Float, y: Float): Boolean {
        val angle = valueToAngle(value.toFloat())
        val circlePos = WidgetUtil.getCirclePos(angle, ringRadius, centerX, centerY)
        val distance = WidgetUtil.calculateDistance(circlePos.x.toFloat(), circlePos.y.toFloat(), x, y)
        return distance <= pointRadius
    }

    /**
     * Accepts a band a full ring width on each side of the centerline, twice as wide as the stroke
     * drawn in drawRing.
     */
    private fun touchInRing(x: Float, y: Float): Boolean {
        val calculateDistance = WidgetUtil.calculateDistance(x, y, centerX, centerY)
        return calculateDistance <= ringRadius + ringWidthPx && //判断是否在滑轨外侧 in the rail outside
                ringRadius - ringWidthPx <= calculateDistance //判断是否在滑轨内侧 in the rail inside
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The parent is blocked from intercepting only when the down lands on the dot or rail;
            // a down anywhere else leaves interception to the parent.
            if (touchInPoint(x, y) || touchInRing(x, y)) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only the down is hit-tested; after a gesture is accepted, every move updates the
            // value wherever the finger goes.
            if (!touchInPoint(x, y) && !touchInRing(x, y)) {
                isDragging = false
                return super.onTouchEvent(event)
            }
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                dragAngle = pointToAngle(x, y)
                dragIng()
                return true
            }

            // After reporting, UP and CANCEL fall through to super.onTouchEvent.
            MotionEvent.ACTION_UP -> {
                isDragging = false
                dragEnd()
            }

            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                dragEnd()
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Angles between 70° and 110°, around the bottom gap, leave the value unchanged. Angles of
     * 110°–120° compute values under 30 (115° gives 26.5, rounded to 27), and 420°–430° compute
     * values above 240 (430° gives 247); setValue clamps both to the ends. Each accepted move sets
     * the value without animation and reports it with onTouch = true.
     */
    private fun dragIng() {
        if (dragAngle in 110f..430f) {
            setValue(angleToValue(dragAngle),false)
            onValueChange?.invoke(realValue, true)
        }
    }

    /**
     * Labels and dot are drawn after the rail so they sit on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawRing(canvas)
        drawText(canvas)
        drawPoint(canvas)
        if (debug) drawDebug(canvas)
    }

    /**
     * Waits one interval (at least 16 ms) before the first change, then alternates colours every
     * interval, starting with the flash colour, until the job is cancelled; each delay is a
     * cancellation point. A new call cancels the previous loop first.
     */
    fun startFlashAnim(intervalTime: Long = 500) {
        val dataTime = intervalTime.coerceAtLeast(16)
        flashJob?.cancel()
        var flashSwitch = false
        flashJob = GlobalScope.launch(DISPATCHER_DEFAULT) {
            if (!isActive) return@launch
            delay(dataTime)
            while (true) {
                val color = if (flashSwitch) currentProperties.ringSliderNormalColor
                else currentProperties.ringSliderFlashColor
                currentRingSliderColor = color
                currentPointBorderColor = currentRingSliderColor
                flashSwitch = !flashSwitch
                // postInvalidate may be called from any thread, and this loop runs on
                // DISPATCHER_DEFAULT.
                postInvalidate()
                if (!isActive) return@launch
                delay(dataTime)
            }
        }
    }

    /**
     * Toggles the colours: if either live colour is the normal one, it switches to the flash
     * colour, or back to normal when reset is true; otherwise it returns to normal, whatever reset
     * is. For example, a normal ring with reset = false turns to flash, and a flashing ring turns
     * to normal. Because it uses invalidate, it must be called on the UI thread.
     */
    fun switchRingColor(reset: Boolean = false) {
        val currentRingSliderColor = currentRingSliderColor
        val currentPointBorderColor = currentPointBorderColor
        if (currentRingSliderColor == currentProperties.ringSliderNormalColor
            || currentPointBorderColor == currentProperties.ringSliderNormalColor
        ) {
            if (reset) {
                this.currentRingSliderColor = currentProperties.ringSliderNormalColor
                this.currentPointBorderColor = this.currentRingSliderColor
                invalidate()
            } else {
                this.currentRingSliderColor = currentProperties.ringSliderFlashColor
                this.currentPointBorderColor = this.currentRingSliderColor
                invalidate()
            }
        } else {
            this.currentRingSliderColor = currentProperties.ringSliderNormalColor
            this.currentPointBorderColor = this.currentRingSliderColor
            invalidate()
        }
    }

    fun cancelFlashAnim() {
        // cancelAndJoin waits until the flash loop has finished, so its last toggle cannot
        // overwrite the normal colour restored below.
        GlobalScope.launch(DISPATCHER_DEFAULT) {
            flashJob?.cancelAndJoin()
            currentRingSliderColor = currentProperties.ringSliderNormalColor
            currentPointBorderColor = currentRingSliderColor
            postInvalidate()
        }
    }

    /**
     * Label angles are paired by index with showValue. 135 sits exactly at 270°, while the others
     * are drawn at round angles near their exact positions; for example, 75 maps to about 184° but
     * is drawn at 180°.
     */
    private val angles = listOf(120f, 180f, 270f, 0f, 60f)
    private val showValue = listOf(30, 75, 135, 195, 240)

    private fun drawDebug(canvas: Canvas) {
        //draw view bounds
        debugPaint.style = Paint.Style.STROKE
        debugPaint.color = Color.GREEN
        debugPaint.strokeWidth = 10f
        canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), debugPaint)
        //draw circle
        debugPaint.strokeWidth = 2f
        // The outer and inner circles bound the touchInRing band; the middle one is the rail
        // centerline.
        canvas.drawCircle(centerX, centerY, ringRadius + ringWidthPx, debugPaint)
        canvas.drawCircle(centerX, centerY, ringRadius - ringWidthPx, debugPaint)
        canvas.drawCircle(centerX, centerY, ringRadius, debugPaint)
    }

    private fun drawRing(canvas: Canvas) {
        //draw ring background
        paintRing.apply {
            strokeWidth = ringWidthPx
            color = currentProperties.ringBackgroundColor
        }
        val rect = RectF(
            centerX - ringRadius,
            centerY - ringRadius,
            centerX + ringRadius,
            centerY + ringRadius
        )
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paintRing)
        //draw ring progress
        paintRing.color = currentRingSliderColor
        // The progress sweep is (value − 30) / 210 × 300, so value 135 gives 150°.
        val sweepAngle = valueToAngle(value.toFloat()) - START_ANGLE
        // The progress stroke has a blur radius of 1% of the ring width and is 10% wider, so it
        // slightly overlaps the background arc's edges.
        paintRing.maskFilter = BlurMaskFilter(ringWidthPx * 0.01f, BlurMaskFilter.Blur.NORMAL)
        paintRing.strokeWidth = ringWidthPx * 1.1f
        canvas.drawArc(rect, START_ANGLE, sweepAngle, false, paintRing)
        // paintRing is reused, so the blur is cleared here to keep the next frame's background arc
        // sharp.
        paintRing.maskFilter = null
    }

    private fun drawPoint(canvas: Canvas) {
        val angle = valueToAngle(value.toFloat())
        val dot = WidgetUtil.getCirclePos(angle, ringRadius, centerX, centerY)
        paintPoint.color = currentPointBorderColor
        // The outer disc is drawn in the border colour, then a smaller disc in pointColor, which
        // leaves a ring pointBorderWidthPx thick.
        canvas.drawCircle(dot.x.toFloat(), dot.y.toFloat(), pointRadius, paintPoint)
        paintPoint.color = currentProperties.pointColor
        canvas.drawCircle(dot.x.toFloat(), dot.y.toFloat(), pointRadius - pointBorderWidthPx, paintPoint)
        Log.i(TAG, "drawPoint: currentAngle=$angle")
        //draw point text
        if (debug) {
            paintText.color = currentProperties.textColor
            paintText.textSize = textSize
            // Adding textSize / 2 lowers the baseline so the digits sit roughly centered on the
            // dot.
            canvas.drawText(value.toString(), dot.x.toFloat(), dot.y.toFloat() + textSize / 2, paintText)
        }
    }

    private fun drawText(canvas: Canvas) {
        paintText.color = currentProperties.textColor
        paintText.textSize = textSize
        // The label radius is half the shorter side minus two ring widths and one text size.
        val min = (min(width, height) / 2) - ringWidthPx * 2 - textSize
        angles.forEachIndexed { index, angle ->
            //处理文字间距,加大180,270,0度的字间距
            val value = if (index == 1 || index == 2 || index == 3) {
                min - ringWidthPx
            } else {
                min
            }
            val pos = WidgetUtil.getCirclePos(angle, value, centerX, centerY)
            canvas.drawText(showValue[index].toString(), pos.x.toFloat(), pos.y.toFloat(), paintText)
        }
    }

    /**
     * atan2 on screen coordinates (y down) gives −180..180 clockwise from 3 o'clock. Angles up to
     * 70 get 360 added, so the arc from 120 runs continuously to 430. A touch right of center
     * gives 0 and becomes 360, while one directly below gives 90, which is left unchanged and
     * later rejected by dragIng.
     */
    private fun pointToAngle(x: Float, y: Float): Float {
        val angle = atan2((y - centerY).toDouble(), (x - centerX).toDouble())
        var degrees = Math.toDegrees(angle).toFloat()
        degrees = if (degrees in -180f..70f) degrees + 360f else degrees
        return degrees
    }

    /**
     * Inverse of valueToAngle: 360° gives (240 / 300) × 210 + 30 = 198. The result is not clamped
     * here.
     */
    private fun angleToValue(angle: Float): Int {
        val realAngle = (angle - START_ANGLE)
        val ratio = realAngle / SWEEP_ANGLE
        return (ratio * maxValue + START_VALUE).roundToInt()
    }

    /**
     * Returns the target, not the animating value.
     */
    fun getValue(): Int {
        return realValue
    }

    /**
     * Maps 30 to 120° and 240 to 420°; 135 gives 120 + 105 / 210 × 300 = 270°.
     */
    private fun valueToAngle(value: Float): Float {
        return START_ANGLE + (value - START_VALUE) / maxValue * SWEEP_ANGLE
    }

    /**
     * The flash loop runs in GlobalScope and the animator posts redraws; nothing else ties either
     * to the view's lifetime, so both are stopped here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flashJob?.cancel()
        animator?.cancel()
    }

}
