/*
 * Draws a horizontal, looping value scale that is read at a fixed center cursor. One pixel offset,
 * currLocation, is the shared state: drags, flings, edge taps and setCurrentScale all move it, and
 * setCurrLocation turns it back into currentScale before redrawing. onDraw puts ticks counting up
 * from the minimum to the right of the origin and ticks counting down from the maximum to the left
 * of it. drawScale jumps the offset at either end so the scale wraps. Flings run through a
 * Scroller polled by animationHandler messages, releases away from the edge areas and finished
 * flings snap the offset onto a tick, and listeners hear the value only after scrolling pauses.
 */
package com.quavorio.radio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.Scroller

import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView

import com.quavorio.log.Logger

import com.quavorio.bar.app.R.drawable as DrawableRes
import com.quavorio.bar.app.R.styleable as StyleableIds

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ScheduledExecutorService

import kotlin.math.abs
import kotlin.math.max

import com.quavorio.util.MathUtils
import com.quavorio.portable.radio.FrequencyFormat as ValueFormatter

/**
 * The defaults give a range of 87.5 to 108 in steps of 0.05, with a long labelled tick every 10
 * ticks (0.5) and 5 dp between ticks. XML attributes read in init can replace them.
 */
class LoopScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Width in pixels, taken from measurement and size changes; the drawing code halves it to find
     * the cursor x.
     */
    private var viewWidth = 0f

    private var viewHeight = 0f

    private val scaleTextSize = 24

    private var cursorColor = "#92F1BE".toColorInt()

    /**
     * X of the center cursor. drawCursor and drawScale recompute it as half the width on every
     * draw, and the value reported is the one under it.
     */
    private var cursorLocation = 0f

    private val cursorWidth = dip2px(3f)

    private val cursorHeight = dip2px(54f)

    private var cursorRadius = dip2px(10f)

    private val scaleRectFTopY = dip2px(16f)

    private val scaleRectFBottomY = dip2px(56f)

    private val gradientRectFWidth = dip2px(56f)

    private val scaleHeight = scaleRectFBottomY - scaleRectFTopY

    private val shortScaleWidth = dip2px(1f)

    private val longScaleWidth = dip2px(2f)

    private val shortScaleHeight = dip2px(24f)

    private val longScaleHeight = dip2px(40f)

    private var showItemSize = 5

    private var maxScaleValue = 108f

    private var minScaleValue = 87.5f

    private var scaleValueStep = .5f

    /**
     * Ticks per labelled step: every tick whose index is a multiple of this is drawn long and gets
     * a label.
     */
    private var scaleItemSize = 10

    /**
     * Value covered by one tick, which is scaleValueStep divided by scaleItemSize, so 0.5 / 10 =
     * 0.05 by default; init and recalculateScales recompute it whenever its inputs change.
     */
    private var oneScaleValue = scaleValueStep/scaleItemSize

    /**
     * Pixel distance between adjacent ticks. init and recalculateScales pick it from scaleItemSize
     * (9, 5 or 6 dp), so the dp given here is only a starting value.
     */
    private var scaleSpace = dip2px(5f)

    /**
     * Number of ticks on each side of the origin, which is (108 - 87.5) / 0.05 = 410 with the
     * defaults. It also sets the wrap point in drawScale and the fling bounds in onMeasure.
     */
    private var scaleCount = ((maxScaleValue-minScaleValue)/oneScaleValue).toInt()

    /**
     * Value under the cursor. setCurrentScale clamps it to the range, and setCurrLocation derives
     * it from currLocation.
     */
    private var currentScale = 0f

    private var scaleColor = "#92939B".toColorInt()

    private var unitTextColor = "#92939B".toColorInt()

    private var scaleTextColor = "#D4D4D7".toColorInt()

    /**
     * Floor for viewHeight in onMeasure.
     */
    private val minViewHeight = dip2px(84f)

    private val marginTop = dip2px(16f)

    private var mOnAddOrMinusScaleListener: OnAddOrMinusScaleListener? = null

    private var mOnValueChangeListener: OnValueChangeListener? = null

    private var mScheduler: ScheduledExecutorService? = null

    /**
     * Main-thread handler that carries the long-press repeat and the scroll-stop debounce; the
     * touch code posts and removes both on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A press on an edge area held this long starts repeated steps, and a release before it counts
     * as a single tap step.
     */
    private val LONG_PRESS_TIME = 1000L
    private val PRESS_LEFT = "press_left"
    private val PRESS_RIGHT = "press_right"
    /**
     * Which edge area the current press was last seen on; the long-press repeat and
     * onLongPressFinish read it after the fact.
     */
    private var pressDirection: String = PRESS_LEFT
    private var isLongPress = false

    /**
     * Fling engine working in currLocation units; animationHandler copies its positions into the
     * view.
     */
    private var mScroller: Scroller? = null
    private val SCROLL_TIMEOUT = 300L
    /**
     * Pending debounce callback. Each scroll step replaces it, so onScrollStopped runs once, 300
     * ms after the last step.
     */
    private var scrollStoppedRunnable: Runnable? = null
    /**
     * Turns drags into scrollView calls and flings into Scroller runs; the other callbacks only
     * log.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // Returning true claims the gesture, so the detector goes on to report scrolls and flings.
        // onTouchEvent passes this result back as the view's answer to the down event.
        override fun onDown(e: MotionEvent): Boolean {
            Logger.info(TAG, "onGestureEvent onDown---: ${e.action}")
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            Logger.info(TAG, "onGestureEvent onFling---e1:${e1?.action}, e2:${e2.action}")
            // A new fling starts only when the Scroller has no motion left to compute, so a fling
            // that is still running is not restarted.
            if (!mScroller!!.computeScrollOffset()) {
                // The velocity is negated because currLocation grows as the ticks move left, and
                // it is divided by 1.5 to damp the throw. minX and maxX limit the fling to one
                // full scale length in each direction.
                mScroller?.fling(currLocation.toInt(), 0, (-velocityX / 1.5).toInt(), 0, minX, maxX, 0, 0)
                // Starts the animationHandler polling loop that feeds Scroller positions into
                // scrollView.
                setNextMessage(0)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            Logger.info(TAG, "onGestureEvent onLongPress---: ${e.action}")
            super.onLongPress(e)
        }

        // distanceX is the old x minus the new x, so dragging left gives a positive value that
        // raises currLocation and moves the ticks left with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Logger.debug(TAG, "onGestureEvent onScroll---e1:${e1?.action}, e2:${e2.action}")
            Logger.info(TAG, "onGestureEvent onScroll---distanceX: $distanceX")
            scrollView(distanceX)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            Logger.info(TAG, "onGestureEvent onSingleTapUp---: ${e.action}")
            return super.onSingleTapUp(e)
        }
    }
    /**
     * Fling bounds, set in onMeasure to minus and plus scaleCount * scaleSpace.
     */
    private var minX = 0
    private var maxX = 0
    /**
     * Scroll offset in pixels. At 0 the minimum sits at the cursor; positive offsets read
     * right-side ticks upward from the minimum, and negative offsets read left-side ticks downward
     * from the maximum. drawScale wraps it once it reaches scaleCount * scaleSpace minus half the
     * width.
     */
    private var currLocation = 0f

    private var minusIconBitmap: Bitmap? = BitmapFactory.decodeResource(
        this@LoopScaleView.resources,
        DrawableRes.minus_icon
    )
    private var addIconBitmap: Bitmap? = BitmapFactory.decodeResource(
        this@LoopScaleView.resources,
        DrawableRes.add_icon
    )
    // 线性渐变绘制（左->右）：起始点（x0, y0），终止点（x1, y1）
    // LinearGradient(float x0, float y0, float x1, float y1, int[] colors,float[] positions, Shader.TileMode tile)
    // colors, 是对应位置的颜色值
    // positions，是取值在 [0, 1] 之间的数组，对应 colors 的相对位置参考，如果传 null，则表示 colors 均匀地分布在渐变线上。
    private var scaleLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = scaleColor
        // Starting width only; drawScale switches between the short and long widths before each
        // line.
        strokeWidth = shortScaleWidth
        strokeCap = Paint.Cap.ROUND
    }

    private var scaleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = scaleColor
        textSize = dip2px(12f)
        textAlign = Paint.Align.CENTER
    }

    private var unitTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = unitTextColor
        textSize = dip2px(14f)
        textAlign = Paint.Align.CENTER
    }



    private var cursorLinePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = cursorWidth
            strokeCap = Paint.Cap.ROUND
            color = cursorColor
        }

    private var cursorBitmap: Bitmap? = null



    private var leftGradientRectFPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var minusIconBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var rightGradientRectFPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var addIconBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var cursorRectF = RectF()
    private lateinit var scaleRectF: RectF
    private lateinit var scaleTextRectF: RectF
    private lateinit var unitTextRectF: RectF
    /**
     * Edge mask rectangles, filled in by drawIcons on each draw. isClickOnLeftIcon and
     * isClickOnRightIcon test touches against them, so the tap areas follow the last drawn
     * geometry.
     */
    private var leftGradientRectF = RectF()
    private var rightGradientRectF = RectF()
    private var minusIconBitmapRectF = RectF()
    private var addIconBitmapRectF = RectF()

    /**
     * When false, onTouchEvent gives up the gesture and lets the enclosing NestedScrollView
     * intercept touches again.
     */
    var available = true
    /**
     * Nearest NestedScrollView ancestor, looked up on each touch event and asked to stop or resume
     * intercepting.
     */
    private var mScrollView: ViewParent? = null

    private lateinit var vibrator: Vibrator

    /**
     * Picks a width from the measure spec. AT_MOST and EXACTLY take the spec size, UNSPECIFIED
     * takes the larger of the default and the spec size, and any other mode returns the default.
     */
    @SuppressLint("SwitchIntDef")
    private fun measureWidth(defaultWidth: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = specSize
        Logger.info(TAG, "measureWidth---speSize: $specSize")
        when (specMode) {
            MeasureSpec.AT_MOST -> {
                // 当前View的宽高无法确定，尺寸为指定尺寸（将尺寸设为父容器尺寸），配合wrap_content
                Logger.debug(TAG, "measureWidth----speMode = AT_MOST, defaultWidth: ${specSize}")
                result = specSize
            }

            MeasureSpec.UNSPECIFIED -> {
                // 非精准模式, 或者未经制定的, 此时我们需要设定自己的宽高
                result = max(defaultWidth.toDouble(), specSize.toDouble()).toInt()
                Logger.debug(TAG, "measureWidth----speMode = UNSPECIFIED, defaultWidth:${defaultWidth}")
            }

            MeasureSpec.EXACTLY -> {
                // 精准模式
                Logger.debug(TAG, "measureWidth----speMode = EXACTLY, defaultWidth: ${defaultWidth}")
                result = specSize
            }

            else -> {
                result = defaultWidth
            }
        }
        return result
    }


    /**
     * Applies the same mode rules as measureWidth to the height spec.
     */
    @SuppressLint("SwitchIntDef")
    private fun measureHeight(defaultHeight: Int, measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        result = specSize
        Logger.debug(TAG, "measureHeight---speSize: $specSize")

        when (specMode) {
            MeasureSpec.AT_MOST -> {
                // 当前View的宽高无法确定，尺寸为指定尺寸（将尺寸设为父容器尺寸），配合wrap_content
                Logger.debug(TAG, "measureHeight----speMode = AT_MOST, defaultHeight: ${specSize}")
                result = specSize
            }

            MeasureSpec.UNSPECIFIED -> {
                // 如果是非精准模式, 或者未经制定的, 此时我们需要设定自己的宽高
                result = max(defaultHeight.toDouble(), specSize.toDouble()).toInt()
                Logger.debug(TAG, "measureHeight----speMode = UNSPECIFIED, defaultHeight: $result")
            }

            MeasureSpec.EXACTLY -> {
                // 精准模式
                Logger.debug(TAG, "measureHeight----speMode = EXACTLY, defaultHeight: ${specSize}")
                result = specSize
            }

            else -> {
                result = defaultHeight
            }
        }
        return result
    }

    /**
     * Stores the computed width and height in viewWidth and viewHeight; the measured dimension
     * stays as super.onMeasure set it. The height is raised to at least 84 dp, and the fling
     * bounds become plus or minus the full scale length, for example 410 * 5 dp with the defaults.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val dw: Int = suggestedMinimumWidth
        val dh: Int = suggestedMinimumHeight
        val width = measureWidth(dw, widthMeasureSpec)
        val height = measureHeight(dh, heightMeasureSpec)
        viewWidth = width.toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        viewHeight = MathUtils.coerceAtLeast(height.toFloat(), minViewHeight)
        cursorLocation = viewWidth / 2f
        maxX = (scaleCount * scaleSpace).toInt()
        minX = -maxX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Takes the final size as given, so viewHeight has no 84 dp floor here, and recenters the
     * cursor.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        cursorLocation = viewWidth / 2f
    }

    /**
     * Walks up the parent chain to the nearest NestedScrollView first, so the intercept requests
     * below reach the scroll container even when it is not the direct parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var parent: ViewParent? = parent
        while (true){
            when (parent) {
                is androidx.core.widget.NestedScrollView -> {
                    mScrollView = parent
                    break
                }

                else -> {
                    parent = parent!!.parent ?: break
                }
            }
        }
        if (!available) {
            Logger.info(TAG, "can not seek on parent scroll")
            handler.removeCallbacks(longPressRunnable)
            mScrollView?.requestDisallowInterceptTouchEvent(false)
            return false
        } else {
            Logger.info(TAG, "requestDisallowInterceptTouchEvent true")
            // Keeps the vertical scroll container from taking over horizontal drags for as long as
            // this view accepts touches.
            mScrollView?.requestDisallowInterceptTouchEvent(true)
        }

        when (event!!.action) {

            // Only a down inside an edge area arms the long press; a down anywhere else is left to
            // the gesture detector as a drag or fling.
            MotionEvent.ACTION_DOWN -> {
                pressDownTime = System.currentTimeMillis()
                val isClickOnLeftIcon = isClickOnLeftIcon(event.x, event.y)
                val isClickOnRightIcon = isClickOnRightIcon(event.x, event.y)

                if (isClickOnLeftIcon || isClickOnRightIcon) {
                    Logger.debug(
                        TAG,
                        "onTouchEvent ACTION_DOWN----${if (isClickOnLeftIcon) "ClickOnLeftIcon" else "ClickOnRightIcon"}"
                    )
                    pressDirection = if (isClickOnLeftIcon) PRESS_LEFT else PRESS_RIGHT
                    // After 1000 ms, longPressRunnable starts stepping the value every 50 ms until
                    // the finger is lifted.
                    handler.postDelayed(longPressRunnable, LONG_PRESS_TIME)
                }

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Measured from the down time, so a press shorter than 1000 ms counts as a tap
                // even if the finger moved.
                val isShortPress = System.currentTimeMillis() - pressDownTime < LONG_PRESS_TIME
                val isClickOnLeftIcon = isClickOnLeftIcon(event.x, event.y)
                val isClickOnRightIcon = isClickOnRightIcon(event.x, event.y)

                if (isClickOnLeftIcon) {
                    Logger.debug(TAG, "onTouchEvent ACTION_UP----ClickOnLeftIcon")
                    pressDirection = PRESS_LEFT
                    if (isShortPress) {
                        onPress(pressDirection, true)
                    }
                } else if (isClickOnRightIcon) {
                    Logger.debug(TAG, "onTouchEvent ACTION_UP----ClickOnRightIcon")
                    pressDirection = PRESS_RIGHT
                    if (isShortPress) {
                        onPress(pressDirection, true)
                    }
                } else {
                    // A release outside both edge areas snaps the offset onto the nearest tick.
                    getIntegerPosition()
                }
                Logger.info(TAG, "onTouchEvent isShortPress: $isShortPress, currentScale: $currentScale")
                handler.removeCallbacks(longPressRunnable)

                // Any press held 1000 ms or longer ends here, a long drag included, and uses the
                // direction recorded last.
                if (!isShortPress) {
                    onLongPressFinish(pressDirection)
                }

            }
        }

        // Every event, including those handled above, still reaches the gesture detector so that
        // scroll and fling tracking stays continuous.
        return mGestureDetector!!.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制刻度线
        // 绘制刻度尺
        for (i in 0 until scaleCount) {
            // Ticks to the right of the origin, with i counting from 0; their values count up from
            // minScaleValue.
            drawScale(canvas, i, -1)
        }
        // Ticks to the left of the origin, whose values count down from maxScaleValue. Together
        // with the offset jump in drawScale, this lets the scale read as a loop.
        for (i in 0 until scaleCount) {
            drawScale(canvas, i, 1)
        }

        // 绘制两侧渐变遮罩
        drawIcons(canvas)

        // 绘制中心点
        drawCursor(canvas)
    }

    private var pressDownTime = 0L

    /**
     * Draws the cursor centered on the width and centered vertically on the tick band. The 54 dp
     * cursor over the 40 dp band from 16 to 56 dp runs from 9 dp to 63 dp.
     */
    private fun drawCursor(canvas: Canvas) {
        cursorLocation = (width / 2).toFloat()
        cursorRectF.left = cursorLocation - cursorWidth / 2
        cursorRectF.top = scaleRectFTopY - (cursorHeight - scaleHeight) / 2
        cursorRectF.right = cursorLocation + cursorWidth / 2
        cursorRectF.bottom = cursorRectF.top + cursorHeight
        val bitmap = cursorBitmap
        if (bitmap == null) {
            canvas.drawLine(
                cursorLocation,
                scaleRectFTopY - (cursorHeight - scaleHeight) / 2,
                cursorLocation,
                scaleRectFTopY - (cursorHeight - scaleHeight) / 2 + cursorHeight,
                cursorLinePaint
            )
        } else {
            // A bitmap cursor is drawn at its own pixel size, centered the same way as the line.
            val cursorRect = RectF(
                cursorLocation - bitmap.width / 2,
                scaleRectFTopY - (bitmap.height - scaleHeight) / 2,
                cursorLocation + bitmap.width / 2,
                scaleRectFTopY - (bitmap.height - scaleHeight) / 2 + bitmap.height
            )
            canvas.drawBitmap(bitmap, null, cursorRect, cursorLinePaint)
        }
    }


    private fun drawUnitText(canvas: Canvas) {
        val x = viewWidth - dip2px(16f) - dip2px(20f)
        canvas.drawText("MHz", x, getHeight().toFloat(), unitTextPaint)
    }

    /**
     * Paints a 56 dp mask over each edge that is solid for the outer 60 percent and fades to
     * transparent toward the center. The same rectangles serve as the tap areas that step the
     * value down (left) and up (right).
     */
    private fun drawIcons(canvas: Canvas) {
        leftGradientRectF.left = 0f
        leftGradientRectF.top = 0f
        leftGradientRectF.right = gradientRectFWidth
        leftGradientRectF.bottom = viewHeight
        // 渐变色数组的大小应与位置数组大小一致
        val leftGradient = LinearGradient(
            leftGradientRectF.left, leftGradientRectF.top,
            leftGradientRectF.right, leftGradientRectF.top,
            intArrayOf(
                "#2A2B2E".toColorInt(),
                "#2A2B2E".toColorInt(),
                "#2A2B2E".toColorInt(),
                Color.TRANSPARENT
            ),
            floatArrayOf(0f, .4f, .6f, 1f),
            Shader.TileMode.CLAMP
        )
        // 遮罩
        leftGradientRectFPaint.shader = leftGradient
        canvas.drawRect(leftGradientRectF, leftGradientRectFPaint)


        rightGradientRectF.left = viewWidth - gradientRectFWidth
        rightGradientRectF.top = 0f
        rightGradientRectF.right = viewWidth
        rightGradientRectF.bottom = viewHeight
        val rightGradient = LinearGradient(
            rightGradientRectF.left, rightGradientRectF.top,
            rightGradientRectF.right, rightGradientRectF.top,
            intArrayOf(
                Color.TRANSPARENT,
                "#2A2B2E".toColorInt(),
                "#2A2B2E".toColorInt(),
                "#2A2B2E".toColorInt()
            ),
            floatArrayOf(.0f, .4f, .6f, 1f),
            Shader.TileMode.CLAMP
        )
        rightGradientRectFPaint.shader = rightGradient

        canvas.drawRect(rightGradientRectF, rightGradientRectFPaint)

    }

    /**
     * Draws tick number value on one side (type -1 for left, 1 for right). Before drawing, it
     * wraps currLocation when the visible window would pass the end of the scale.
     */
    private fun drawScale(canvas: Canvas, value: Int, type: Int) {
        cursorLocation = viewWidth / 2
        // Once the right edge of the window (currLocation plus half the width) reaches the end of
        // the scale, the offset jumps to minus half the width. Any fling is then restarted from
        // there, with the Scroller's current speed passed as the new velocity.
        if (currLocation + cursorLocation >= scaleCount * scaleSpace) {
            currLocation = -cursorLocation
            val velocity = mScroller?.currVelocity
            mScroller?.fling(currLocation.toInt(), 0, velocity!!.toInt(), 0, minX, maxX, 0, 0)
            setNextMessage(0)
        } else if (currLocation - cursorLocation <= -scaleCount * scaleSpace) {
            currLocation = cursorLocation
            val velocity = mScroller?.currVelocity
            mScroller?.fling(currLocation.toInt(), 0, velocity!!.toInt(), 0, minX, maxX, 0, 0)
            setNextMessage(0)
        }
        // Screen x of the tick: the cursor x, shifted by the scroll offset, plus value tick
        // spacings to the right or left. With currLocation 100 px, a 1080 px width and 5 dp ticks
        // at 3x density (15 px), right tick 20 lands at 540 - 100 + 300 = 740 px.
        val length = cursorLocation - currLocation + value * scaleSpace * type
        // Every scaleItemSize-th tick is long and labelled, so with the defaults a label appears
        // every 0.5.
        if (value % scaleItemSize == 0) {
            val lineBottomY = scaleRectFTopY + longScaleHeight
            scaleLinePaint.strokeWidth = longScaleWidth
            canvas.drawLine(length, scaleRectFTopY, length, lineBottomY, scaleLinePaint)
            // 循环绘制数值
            var scaleValue: Float = minScaleValue + value * oneScaleValue
            // Left-side values count down from the maximum. Tick 0 there yields maxScaleValue
            // itself, which the check below leaves without a label.
            if (type < 0) {
                scaleValue = maxScaleValue - (value * oneScaleValue)
                if (value.toFloat() == maxScaleValue){
                    scaleValue = minScaleValue
                }
            }
            if (scaleValue == maxScaleValue) {
                return
            }
            // Left labels are raised by 0.5 to match setCurrLocation, which adds the same 0.5 for
            // negative offsets: left tick 10 with the defaults shows 107.5 + 0.5 = 108.
            scaleValue = if (type < 0){
                (scaleValue + 0.5f)
            } else {
                scaleValue
            }

            val text = ValueFormatter.instance.format(scaleValue)

            // Labels are centered on their tick, with the baseline at the bottom edge of the view.
            canvas.drawText(text, length, getHeight().toFloat(), scaleTextPaint)
        } else {
            // Short ticks are 24 dp tall and centered in the 40 dp long-tick span, so they run
            // from 24 dp to 48 dp.
            val top =
                scaleRectFTopY + (longScaleHeight - shortScaleHeight) / 2
            val bottom = top + shortScaleHeight
            scaleLinePaint.strokeWidth = shortScaleWidth
            canvas.drawLine(length, top, length, bottom, scaleLinePaint)
        }
    }


    /**
     * Reached through the scrollView debounce and hands the settled value to the listener.
     */
    fun onScrollStopped() {
        mOnValueChangeListener?.onValueChanged(currentScale)
    }

    /**
     * Shared step for drags and fling frames. It moves the offset, recomputes the value and
     * restarts the 300 ms timer that reports the value.
     */
    private fun scrollView(distance: Float) {
        currLocation += distance
        Logger.info(TAG, "scrollView---currLocation: $currLocation")
       setCurrLocation(currLocation)

        // 防抖处理：取消之前的执行，重新计时
        scrollStoppedRunnable?.let { handler.removeCallbacks(it) }
        scrollStoppedRunnable = Runnable { onScrollStopped() }
        handler.postDelayed(scrollStoppedRunnable!!, SCROLL_TIMEOUT)
    }

    fun getCurrentScale(): Float {
        return currentScale
    }

    /**
     * Places the scale so the clamped value sits under the cursor. Values above the midpoint go to
     * the left side: 100 gives (108 - 100 + 0.5) / 0.05 = 170 ticks, so currLocation = -170 *
     * scaleSpace, which setCurrLocation reads back as 108 - 8.5 + 0.5 = 100. Values at or below
     * the midpoint go right: 90 gives 50 ticks.
     */
    fun setCurrentScale(currValue: Float) {
        val scaleCount =
            ((maxScaleValue - minScaleValue) / oneScaleValue).toInt()
        currentScale = MathUtils.coerceIn(currValue, minScaleValue, maxScaleValue)

        val halfScaleValue = ((maxScaleValue + minScaleValue) / 2)
        val halfScaleCount: Float
        val reverseDirection: Int

        if (currentScale > halfScaleValue) {
            halfScaleCount = ((maxScaleValue - currentScale + 0.5) / oneScaleValue).toFloat()
            reverseDirection = -1
        } else {
            halfScaleCount = (currentScale - minScaleValue) / oneScaleValue
            reverseDirection = 1
        }
        Logger.debug(TAG, "setCurrentScale---halfScaleValue:$halfScaleValue, currValue:$currValue")
        Logger.debug(TAG, "setCurrentScale---scaleCount:$scaleCount, currentScaleCount:$halfScaleCount")
        Logger.debug(TAG, "setCurrentScale---total scale distance:${scaleCount * scaleSpace}")
        Logger.debug(TAG, "setCurrentScale---current scale distance:${halfScaleCount * scaleSpace}")

        currLocation =
            scaleSpace * (reverseDirection * halfScaleCount)
        Logger.debug(TAG, "setCurrentScale---currLocation2:$currLocation")
        invalidate()
    }

    /**
     * Turns an offset into a value in whole ticks, dropping any partial tick. For example, 52.7
     * ticks to the right reads 52 * 0.05 = 2.6 above the minimum, which is 90.1 with the defaults;
     * a negative offset reads down from the maximum plus 0.5.
     */
    private fun setCurrLocation(currLocation: Float) {

        this.currLocation = currLocation
        val currentScaleAmount = (this.currLocation / scaleSpace).toInt()
        val currScale =  (currLocation / scaleSpace).toInt()* oneScaleValue
        Logger.debug(TAG, "setCurrLocation---currentScaleAmount: $currentScaleAmount, currentScale1: ${BigDecimal(currScale.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()}")

        // 在循环刻度(max, min)之间滑动，调整当前刻度显示范围
        var currentScaleUI = if (currScale  < 0) {
            (maxScaleValue - abs(currScale) + 0.5).toFloat()
        } else {
            minScaleValue + abs(currScale)
        }
        Logger.info(TAG, "setCurrLocation---currentScaleAmount: $currentScaleAmount, currentScaleUI: $currentScaleUI")


        val halfScaleValue =
            BigDecimal((maxScaleValue + (maxScaleValue - oneScaleValue + 0.5)) / 2).setScale(2, RoundingMode.HALF_UP).toFloat()
        Logger.debug(TAG, "setCurrLocation---halfScaleValue: $halfScaleValue, currentScaleUI1: $currentScaleUI")
        if (!((currentScaleUI >= minScaleValue) && (currentScaleUI <= maxScaleValue))) {
            handler.postDelayed({
                currentScaleUI = if (currentScaleUI > halfScaleValue) minScaleValue else maxScaleValue
            }, 50)
        }
        // Offsets fewer than scaleItemSize ticks left of the origin give values above
        // maxScaleValue; for example, -3 ticks gives 108 - 0.15 + 0.5 = 108.35. getIntegerPosition
        // later moves such offsets to 0 or -scaleItemSize ticks.
        currentScale = currentScaleUI

        Logger.info(TAG, "setCurrLocation---halfScaleValue: $halfScaleValue, currentScaleUI2: $currentScale")

        invalidate()
    }

    /**
     * Repeats a single step every 50 ms for as long as it stays posted; onTouchEvent removes it on
     * release or when touches are refused.
     */
    private val longPressRunnable = object : Runnable {
        override fun run() {
            onPress(pressDirection, false)
            handler.postDelayed(this, 50)
        }
    }

    /**
     * After a long press, turns a value sitting exactly at one end into the other end, then places
     * the scale again through setCurrentScale.
     */
    private fun onLongPressFinish(pressDirection: String) {
        if (pressDirection == PRESS_LEFT) {
            if (currentScale == minScaleValue) {
                currentScale = maxScaleValue
            }
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_LEFT currentScale:$currentScale"
            )
            setCurrentScale(currentScale)
            BigDecimal(currentScale.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        } else if (pressDirection == PRESS_RIGHT) {
            if (currentScale == maxScaleValue) {
                currentScale = minScaleValue
            }
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_RIGHT currentScale:$currentScale"
            )
            setCurrentScale(currentScale)
            BigDecimal(currentScale.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        }
    }

    /**
     * Moves the value one tick down (left) or up (right), wrapping past an end to the other end,
     * then places the scale again. For example, stepping left from 87.5 gives 87.45, which wraps
     * to 108.
     */
    private fun onPress(pressDirection: String, isShortPress: Boolean) {
        if (pressDirection == PRESS_LEFT) {
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_LEFT pre currentScale:$currentScale"
            )
            currentScale -= oneScaleValue
            if (currentScale < minScaleValue) {
                currentScale = maxScaleValue
            }
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_LEFT after currentScale:$currentScale"
            )
            setCurrentScale(currentScale)
            BigDecimal(currentScale.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        } else if (pressDirection == PRESS_RIGHT) {
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_RIGHT pre currentScale:$currentScale"
            )
            currentScale += oneScaleValue
            if (currentScale > maxScaleValue) {
                currentScale = minScaleValue
            }
            Logger.debug(
                TAG, "onPress---halfScaleValue PRESS_RIGHT after currentScale:$currentScale"
            )
            setCurrentScale(currentScale)
            BigDecimal(currentScale.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
        }
    }

    /**
     * Snaps currLocation onto a tick and recomputes the value from it.
     */
    private fun getIntegerPosition(){
        // Whole ticks from the origin, truncated toward zero.
        var currentItem = (currLocation / scaleSpace).toInt()
        Logger.info(TAG, "getIntegerPosition---currentItem1: $currentItem")
        // Offsets from 1 to scaleItemSize ticks left of the origin lie between the maximum and the
        // origin and map to no in-range value, so they go to the nearer end. With 10 ticks per
        // label, -7 moves to -10 (the maximum) and -3 moves to 0 (the minimum).
        if (currentItem < 0 && abs(currentItem) >= 0 && abs(currentItem) <= scaleItemSize){

            if (abs(currentItem) >= scaleItemSize / 2) {
                currentItem = -scaleItemSize
            } else {
                currentItem =0
            }
        }
        val fraction = (currLocation - currentItem * scaleSpace)
        Logger.debug(TAG, "getIntegerPosition---currentItem2: $currentItem")
        Logger.info(TAG, "getIntegerPosition---fraction: $fraction")
        // Rounds to the nearer tick by stepping one tick further out when more than half a spacing
        // is left over, so 52.7 ticks becomes 53. The two snapped ends from the block above are
        // kept as they are.
        currLocation = if (abs(fraction) > scaleSpace * 0.5 && currentItem != 0 && currentItem != -scaleItemSize) {
            currentItem += if (fraction < 0) -1 else 1
            currentItem * scaleSpace
        } else {
            currentItem * scaleSpace
        }
        Logger.debug(TAG, "getIntegerPosition---currLocation: $currLocation")
        setCurrLocation(currLocation)
    }

    private var mGestureDetector: GestureDetector? = null

    /**
     * Drops any queued frame before posting, so only one polling loop runs at a time.
     */
    private fun setNextMessage(message: Int) {
        animationHandler.removeMessages(0)
        animationHandler.sendEmptyMessage(message)
    }

    /**
     * Fling loop: each message copies the Scroller position into currLocation through scrollView
     * and posts itself again until the fling ends, then snaps to a tick. Any exception stops the
     * fling and redraws without snapping.
     */
    private val animationHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            mScroller?.let { scroller ->
                try {
                    if (scroller.isFinished) {
                        getIntegerPosition()
                        return
                    }
                    // computeScrollOffset returns false once the animation is over, and a call
                    // that throws is handled the same way.
                    val computed = runCatching { scroller.computeScrollOffset() }
                    if (computed.getOrDefault(false)) {
                        // Feeds the change rather than the absolute position, so scrollView's
                        // offset update and debounce run just as they do for drags.
                        val diff = scroller.currX - currLocation
                        if (diff != 0f) {
                            scrollView(diff)
                        }
                        if (!scroller.isFinished) {
                            sendEmptyMessage(msg.what)
                        } else {
                            getIntegerPosition()
                        }
                    } else {
                        scroller.abortAnimation()
                        getIntegerPosition()
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    Logger.error(
                        TAG,
                        "ArrayIndexOutOfBounds error: currLocation=$currLocation, currX=${mScroller?.currX}, count=$scaleCount",
                        e
                    )
                    // 清理并响应
                    scroller.abortAnimation()
                    invalidate()
                } catch (t: Throwable) {
                    Logger.error(
                        TAG,
                        "Unhandled error: currLocation=$currLocation, currX=${mScroller?.currX}, count=$scaleCount",
                        t
                    )
                    scroller.abortAnimation()
                    invalidate()
                }
            }
        }
    }

    private fun isClickOnLeftIcon(x: Float, y: Float): Boolean {
        // Check if the click point is within the left gradient area
        return x >= leftGradientRectF.left && x <= leftGradientRectF.right && y >= leftGradientRectF.top && y <= leftGradientRectF.bottom
    }

    private fun isClickOnRightIcon(x: Float, y: Float): Boolean {
        // Check if the click point is within the right gradient area
        return x >= rightGradientRectF.left && x <= rightGradientRectF.right && y >= rightGradientRectF.top && y <= rightGradientRectF.bottom
    }

    companion object {
        private const val TAG = "LoopScaleView"
    }

    /**
     * Converts density-independent pixels to pixels for the current display; every size field
     * above goes through it.
     */
    private fun dip2px(dipValue: Float): Float {
        val metrics: DisplayMetrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
    }

    /**
     * Stores both ends and redraws; tick count, spacing and per-tick value are left as they are.
     */
    fun setScaleValueRange(minScaleValue: Float, maxScaleValue: Float) {
        this.minScaleValue = minScaleValue
        this.maxScaleValue = maxScaleValue
        invalidate()
    }

    /**
     * Computed from the current range on every call, which gives 410 with the defaults.
     */
    fun getScalesCount(): Int {
        return ((maxScaleValue - minScaleValue) / oneScaleValue).toInt()
    }

    fun setMaxScaleValue(maxScaleValue: Float) {
        this.maxScaleValue = maxScaleValue
        recalculateScales()
        invalidate()
    }

    fun setMinScaleValue(minScaleValue: Float) {
        this.minScaleValue = minScaleValue
        recalculateScales()
        invalidate()
    }

    /**
     * Zero is ignored because scaleItemSize divides scaleValueStep in recalculateScales.
     */
    fun setScaleItemSize(scaleItemSize: Int) {
        if (scaleItemSize == 0) {
            return
        }
        this.scaleItemSize = scaleItemSize
        recalculateScales()
        Logger.info(
            TAG,
            "setScaleItemSize() >>> scaleItemSize:$scaleItemSize, oneScaleValue:$oneScaleValue, scaleSpace:$scaleSpace, scaleCount:$scaleCount"
        )
        invalidate()
    }

    /**
     * Derives the per-tick value, spacing and tick count again from the step, ticks per step and
     * range. For example, scaleItemSize 5 gives 0.5 / 5 = 0.1 per tick, 9 dp spacing and 205 ticks
     * over the default range.
     */
    private fun recalculateScales() {
        oneScaleValue = scaleValueStep / scaleItemSize
        scaleSpace = when (scaleItemSize) {
            5 -> dip2px(9f)
            10 -> dip2px(5f)
            else -> dip2px(6f)
        }
        scaleCount = ((maxScaleValue - minScaleValue) / oneScaleValue).toInt()
        Logger.info(
            TAG,
            "recalculateScales() >>> scaleItemSize:$scaleItemSize, oneScaleValue:$oneScaleValue, scaleSpace:$scaleSpace, scaleCount:$scaleCount"
        )
    }

    /**
     * Pixel-to-dp conversion, rounded to the nearest whole dp by adding 0.5 before truncating.
     */
    private fun px2dp(context: Context, px: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (px / scale + 0.5f).toInt()
    }


    /**
     * dp-to-pixel conversion, rounded to the nearest whole pixel in the same way.
     */
    private fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    interface OnAddOrMinusScaleListener {
    }

    /**
     * Receives currentScale once scrolling has stayed idle for 300 ms.
     */
    interface OnValueChangeListener {
        fun onValueChanged(newValue: Float)
    }

    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener) {
        this.mOnValueChangeListener = onValueChangeListener
    }

    fun setOnAddOrMinusScaleListener(onAddOrMinusScaleListener: OnAddOrMinusScaleListener) {
    }

    /**
     * Reads XML overrides, then recomputes oneScaleValue, scaleCount and scaleSpace from
     * scaleValueStep, scaleItemSize and the range. Those three values therefore come from this
     * derivation, not from their own attributes.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.LoopScaleView)
        showItemSize = typedArray.getInteger(StyleableIds.LoopScaleView_showItemSize, showItemSize)
        maxScaleValue = typedArray.getFloat(StyleableIds.LoopScaleView_maxScaleValue, maxScaleValue)
        minScaleValue = typedArray.getFloat(StyleableIds.LoopScaleView_minScaleValue, minScaleValue)
        scaleValueStep = typedArray.getFloat(StyleableIds.LoopScaleView_scaleValueStep, scaleValueStep)
        scaleItemSize = typedArray.getInteger(StyleableIds.LoopScaleView_scaleItemSize, scaleItemSize)
        scaleSpace = typedArray.getFloat(StyleableIds.LoopScaleView_scaleSpace, scaleSpace)
        oneScaleValue = typedArray.getFloat(StyleableIds.LoopScaleView_oneScaleValue, oneScaleValue)
        scaleColor = typedArray.getColor(StyleableIds.LoopScaleView_scaleColor, scaleColor)
        scaleTextColor = typedArray.getColor(StyleableIds.LoopScaleView_scaleTextColor, scaleTextColor)
        cursorColor = typedArray.getColor(StyleableIds.LoopScaleView_cursorColor, cursorColor)
        // -1 marks an absent cursorBitmap attribute; without a bitmap, drawCursor draws a plain
        // line.
        val cursorBitmapResId = typedArray.getResourceId(StyleableIds.LoopScaleView_cursorBitmap, -1)
        if (cursorBitmapResId != -1) {
            cursorBitmap = BitmapFactory.decodeResource(resources, cursorBitmapResId)
        }
        typedArray.recycle()

        oneScaleValue = scaleValueStep / scaleItemSize
        scaleCount = ((maxScaleValue - minScaleValue) / oneScaleValue).toInt()
        scaleSpace = when (scaleItemSize) {
            5 -> dip2px(9f)
            10 -> dip2px(5f)
            else -> dip2px(6f)
        }

        // The Scroller and gesture detector are created before any touch can arrive, since
        // onTouchEvent and onFling use them with !!.
        mScroller = Scroller(context)
        mGestureDetector = GestureDetector(context, gestureListener)
        // VibratorManager is used from API 31 onward; older releases look up VIBRATOR_SERVICE
        // directly.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }
}
