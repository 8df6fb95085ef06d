/*
 * A seven-stop horizontal slider drawn straight onto a Canvas. It draws a rounded background
 * strip, a gradient band from the thumb's left edge to the right edge, scale dots with an icon at
 * the last stop, a thumb bitmap, and two time labels under the strip. The size callbacks place the
 * thumb centre (circleX) from mCurrentPosition. onDraw rebuilds radiusPositionList, the stop
 * centres that the touch code snaps to and matches against, so that list is empty until the first
 * draw. Touch handling clamps the finger x, reports a stop index to the listener on move and up,
 * and stops an enclosing ScrollView or NestedScrollView from intercepting while the finger is
 * down.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.quavorio.bar.app.R
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil

class EditLightTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Fixed at true here, which sends every touch through the dragging branch of onTouchEvent.
     */
    private val isSeekAble = true //是否可拖动游标
    private var mViewWidth: Int = 0
    /**
     * Lower bound for the recorded height: onMeasure keeps the larger of the measured height and
     * this value.
     */
    private var mViewHeight = dip2px(64f)
    /**
     * Strip height in px; the size callbacks set radius to half of it, so the thumb is as tall as
     * the strip, and touches are accepted only in the rows 0..this value.
     */
    private var mRectAreaHeight = dip2px(40f) //大矩形的高度
    private var mTextAreaHeight = dip2px(24f) //文字显示在矩形下方的高度
    /**
     * These literal colours are only defaults; init replaces all four with theme colour resources
     * before they are copied into the paints.
     */
    private var mDotsColor: Int = Color.parseColor("#828385")
    private var mBackgroundColor: Int = Color.parseColor("#06070B")
    private var mCursorTextColor: Int = Color.parseColor("#FFFFFF")
    private var mSubTextColor: Int = Color.parseColor("#80FFFFFF")
    private var mProgressGradientColors: IntArray = intArrayOf(Color.parseColor("#524D66"), Color.parseColor("#FFC374"))
    /**
     * Comma-separated gradient stop offsets, parsed again on every draw; the entry count must
     * equal the size of mProgressGradientColors, because LinearGradient rejects a positions array
     * of another length, and Java's float parsing accepts the trailing f.
     */
    private var gradientColorPositionArray: String = "0.0f,1.0f"
    private var mProgressGradientColorPositions: FloatArray? = null
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
    }
    private val dotsPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    private var mGradientProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var mCursorTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // dip2px can read resources.displayMetrics here because property initializers run after
        // the View super-constructor.
        textSize = dip2px(12f)
        typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
    }
    private var mSubTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = dip2px(12f)
        typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
    }
    /**
     * Starts at 40dp, but both size callbacks reset it to mRectAreaHeight / 2 after they have
     * computed circleX, so that pass still places stop 0 or 6 using the value radius had before
     * the reset.
     */
    private var radius = dip2px(40f) // 滑块半径
    private var thumbBitmap: Bitmap? = null
    private var reminderBitmap: Bitmap? = null
    /**
     * These rects are allocated anew in every onDraw and exist only after the first draw.
     */
    private lateinit var thumbBitmapRectF: RectF
    private lateinit var reminderBitmapRectF: RectF
    private lateinit var backgroundRectF: RectF
    private lateinit var mCursorTextRectF: RectF
    private lateinit var mSubTextRectF: RectF
    /**
     * getWidth() is still 0 during construction, so this starts at 0 until onMeasure or
     * onSizeChanged runs.
     */
    private var circleX = getWidth() / 2f
    private var circleY: Float = 0f
    /**
     * Both recalculate methods hard-code 6 * mSpacing and the indices 1..5, so they assume exactly
     * seven stops.
     */
    val numberOfDots = 7 // 离散刻度点的个数
    /**
     * Plain pixels, not scaled by density like the other sizes.
     */
    private val dotRadius = 10f // 点的半径，单位像素
    /**
     * Set to width / numberOfDots on each draw; it stays 0 before the first draw.
     */
    private var mSpacing: Float = 0f // 点之间的间距
    /**
     * Holds one thumb-centre x per stop. The first and last entries are radius and width - radius
     * rather than the dot centres, so a thumb snapped to an end stays fully inside the strip.
     */
    private var radiusPositionList = mutableListOf<Float>() //刻度点坐标列表
    /**
     * Tolerance in px on each side of a stop centre, used both for the haptic tick and for
     * calculateCurrentPosition.
     */
    private var judgeOffset = 4f // 判定触摸点落在刻度点上的误差范围
    private var mListener: IOnSeekBarChangeListener? = null // 滑动条拖动过程中，监听者作相应操作
    /**
     * Nearest ScrollView or NestedScrollView ancestor, found once on the first accepted touch and
     * reused afterwards.
     */
    private var mScrollView: ViewParent? = null
    private var mVibrator: Vibrator? = null
    private var isDragging: Boolean = false // 是否正在按住拖动
    /**
     * Cleared in the move loop by every stop that does not match the finger.
     */
    private var isVibrate: Boolean = false // 是否已触发震动
    /**
     * Hour and minute of the label at the right end (mLightTime); they change only through
     * setLightTime.
     */
    private var mLightTimeHour = 8
    private var mLightTimeMinute: Int = 0
    private var mLightTime = "08:00"
    /**
     * Hour and minute of the label drawn under the thumb (mLightStartTime); they change only
     * through setLightStartTime.
     */
    private var mLightStartTimeHour = 7
    private var mLightStartTimeMinute = 30
    private var mLightStartTime = "07:30"
    /**
     * Stop index in 0..6; the default 3 puts the thumb on the middle stop.
     */
    private var mCurrentPosition = 3

    init {
        thumbBitmap = svgToBitmap(context, R.drawable.icon_light_start)
        reminderBitmap = svgToBitmap(context, R.drawable.icon_alarm_reminder)
        mDotsColor = ContextCompat.getColor(context, R.color.bg_s3)
        mBackgroundColor = ContextCompat.getColor(context, R.color.bg_surface)
        mCursorTextColor = ContextCompat.getColor(context, R.color.fg_primary)
        mSubTextColor = ContextCompat.getColor(context, R.color.fg_disabled)
        dotsPaint.color = mDotsColor
        backgroundPaint.color = mBackgroundColor
        mCursorTextPaint.color = mCursorTextColor
        mSubTextPaint.color = mSubTextColor
        // From API 31 (S) the default vibrator is obtained through VibratorManager; older releases
        // use the VIBRATOR_SERVICE lookup.
        mVibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE)
                    as Vibrator
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        LogsUtil.d("UI", "EditLightTimeView onSizeChanged---width: $w, height: $h")
        //每一个刻度点之间的距离（点之间的实际距离）
        val spacing = w.toFloat() / numberOfDots
        // Stops 0 and 6 use the clamped thumb limits, and the others use the dot centre. Example:
        // w = 700 gives spacing 100, so position 3 yields 3 * 100 + 50 = 350.
        circleX = when (mCurrentPosition) {
            0 -> radius
            numberOfDots - 1 -> {
                width - radius
            }
            else -> {
                mCurrentPosition * spacing + spacing / 2
            }
        }
        circleY = h / 2f
        radius = mRectAreaHeight / 2f
    }

    /**
     * The measured size comes from super.onMeasure. The width and height computed here only feed
     * circleX, circleY, mViewWidth and mViewHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取指定的宽度和高度
        var minimumWidth = suggestedMinimumWidth
        var minimumHeight = suggestedMinimumHeight
        val width = measureWidth(minimumWidth, widthMeasureSpec)
        val height = measureHeight(minimumHeight, heightMeasureSpec)
        mViewWidth = width
        // Keeps the larger of the measured height and the 64dp default.
        mViewHeight = height.toFloat().coerceAtLeast(mViewHeight)
        //每一个刻度点之间的距离（点之间的实际距离）
        val spacing = width.toFloat() / numberOfDots
        // Same stop-to-x rule as onSizeChanged, so the thumb matches mCurrentPosition whenever the
        // view is measured.
        circleX = when (mCurrentPosition) {
            0 -> {
                radius
            }
            numberOfDots - 1 -> {
                width - radius
            }
            else -> {
                mCurrentPosition * spacing + spacing / 2
            }
        }
        LogsUtil.d("UI", "EditLightTimeView setLightStartTime----mCurrentPosition:$mCurrentPosition, circleX:$circleX, numberOfDots:$numberOfDots")
        circleY = height / 2f
        radius = mRectAreaHeight / 2f
        LogsUtil.d("UI", "EditLightTimeView onMeasure---minimumWidth: $minimumWidth, minimumHeight: $minimumHeight")
        LogsUtil.d("UI", "EditLightTimeView onMeasure---width: $width, height: $height")
    }

    /**
     * Drawing order sets layering: the background, then the gradient, then the dots and icon, then
     * the labels, and the thumb last so it sits on top. This pass also refreshes mSpacing and
     * radiusPositionList for the touch code.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        thumbBitmapRectF = RectF()
        reminderBitmapRectF = RectF()
        // 背景矩形
        backgroundRectF = RectF()
        mCursorTextRectF = RectF()
        mSubTextRectF = RectF()
        backgroundRectF.left = 0f
        backgroundRectF.top = 0f
        backgroundRectF.right = width.toFloat()
        backgroundRectF.bottom = mRectAreaHeight
        // 滑块位置
        thumbBitmapRectF.left = circleX - radius
        thumbBitmapRectF.top = 0f
        thumbBitmapRectF.right = circleX + radius
        thumbBitmapRectF.bottom = mRectAreaHeight
        // 滑块下方文字矩形
        mCursorTextRectF.left = circleX - radius
        // Both labels start 8dp below the strip and reach the bottom of the view.
        mCursorTextRectF.top = mRectAreaHeight + dip2px(8f)
        mCursorTextRectF.right = circleX + radius
        mCursorTextRectF.bottom = height.toFloat()
        // 固定文字矩形
        mSubTextRectF.left = width - dip2px(40f)
        mSubTextRectF.top = mRectAreaHeight + dip2px(8f)
        mSubTextRectF.right = width.toFloat()
        mSubTextRectF.bottom = height.toFloat()
        // Using radius as the corner radius, which is half the strip height, gives the background
        // fully rounded ends.
        canvas.drawRoundRect(backgroundRectF, radius, radius, backgroundPaint)
        drawGradientProgress(canvas) //绘制渐变背景进度条
        //每一个刻度点之间的距离（点之间的实际距离）
        val spacing = width.toFloat() / numberOfDots
        mSpacing = spacing
        // Clearing first leaves exactly seven entries after the loop, the count both recalculate
        // methods check for.
        radiusPositionList.clear()
        val dotCenterY = mRectAreaHeight/2f
        for (i in 1..numberOfDots) {
            // Example: width 700 gives spacing 100, so the dots fall at 50, 150, ..., 650, while
            // the list stores radius and 700 - radius for the two ends.
            val dotCenterX = i * spacing - spacing / 2
            if (i == 1) {
                radiusPositionList.add(radius)
            } else if (i == numberOfDots) {
                radiusPositionList.add(width - radius)
            } else {
                radiusPositionList.add(dotCenterX)
            }
            // The last stop shows the reminder icon instead of a dot, centred on the dot position,
            // not on width - radius.
            if (i == numberOfDots) { //最后一个 绘制提醒图标
                if (reminderBitmap != null) {
                    // The bitmap width and height are Ints, so halving them rounds down before the
                    // Float addition.
                    reminderBitmapRectF.left = dotCenterX - reminderBitmap!!.width / 2
                    reminderBitmapRectF.top = dotCenterY - reminderBitmap!!.height / 2
                    reminderBitmapRectF.right = dotCenterX + reminderBitmap!!.width / 2
                    reminderBitmapRectF.bottom = dotCenterY + reminderBitmap!!.height / 2
                    canvas.drawBitmap(reminderBitmap!!, null, reminderBitmapRectF, dotsPaint)
                }
            } else {
                canvas.drawCircle(dotCenterX, dotCenterY, dotRadius, dotsPaint)
            }
        }
        // 绘制滑块下方文字
        val cursorTextX = mCursorTextRectF.centerX()
        val cursorTextY = mCursorTextRectF.centerY()
        val text = mLightTime
        val mCursorTextWidth = mCursorTextPaint.measureText(text)
        val mCursorTextHeight = mCursorTextPaint.fontMetrics
        val recHeight = mCursorTextHeight.bottom - mCursorTextHeight.top
        // Despite its name, mCursorTextX holds a baseline y. It centres the font box (bottom -
        // top) on cursorTextY and subtracts the negative top to move from box top to baseline.
        // Example: centre 60, top -12, bottom 3 gives 60 - 7.5 + 12 = 64.5.
        val mCursorTextX = cursorTextY - recHeight / 2 - mCursorTextHeight.top

        canvas.drawText(mLightStartTime, cursorTextX - mCursorTextWidth / 2, mCursorTextX, mCursorTextPaint)
        // 绘制 固定文字
        val subTextX = mSubTextRectF.centerX()
        val subTextY = mSubTextRectF.centerY()
        val subText = mLightTime
        val subTextWidth = mSubTextPaint.measureText(subText)
        val mSubTextHeight = mSubTextPaint.fontMetrics
        val subRecHeight = mSubTextHeight.bottom - mSubTextHeight.top
        // The same baseline centring as the thumb label, applied to the fixed box at the right
        // edge.
        val mSubTextX = subTextY - subRecHeight / 2 - mSubTextHeight.top
        canvas.drawText(mLightTime, subTextX - subTextWidth / 2, mSubTextX, mSubTextPaint)
        // 绘制滑块
        LogsUtil.i("UI", "EditLightTimeView onDraw----thumbBitmap:$thumbBitmap")
        thumbBitmap?.let {
            canvas.drawBitmap(thumbBitmap!!, null, thumbBitmapRectF, thumbPaint)
        }
    }

    /**
     * Re-parses the offset string on every draw. The gradient and its rounded rect span from the
     * thumb's left edge to the view's right edge, so the band shrinks as the thumb moves right;
     * CLAMP repeats the end colours beyond the offsets.
     */
    private fun drawGradientProgress(canvas: Canvas) { //绘制渐变颜色进度
        val gradientColorPositionList =
            gradientColorPositionArray.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        mProgressGradientColorPositions = FloatArray(gradientColorPositionList.size)
        for (i in gradientColorPositionList.indices) {
            mProgressGradientColorPositions?.set(i, gradientColorPositionList[i].toFloat())
        }
        val shader = LinearGradient(
            circleX - radius, 0f, width.toFloat(), mRectAreaHeight, mProgressGradientColors, mProgressGradientColorPositions,
            Shader.TileMode.CLAMP
        )
        mGradientProgressPaint.shader = shader
        // The shader supplies the colours, while the paint alpha still scales them; 255 keeps them
        // fully opaque.
        mGradientProgressPaint.alpha = 255 //设置alpha值为255
        canvas.drawRoundRect(
            circleX - radius,
            0f,
            width.toFloat(),
            mRectAreaHeight,
            radius,
            radius,
            mGradientProgressPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Non-drag mode: a touch in the strip rows blocks the scroll parent and is consumed, and
        // any other touch frees the parent and is declined.
        if (!isSeekAble) {
            var parent = getParent()
            while (parent != null) {
                if (parent is ScrollView || parent is NestedScrollView) {
                    mScrollView = parent
                    break
                }
                parent = parent.parent
            }
            if (isTouchInsideCircle(event.x, event.y)) {
                mScrollView?.requestDisallowInterceptTouchEvent(true)
                return true
            } else {
                // 手指不在滑块，不能拖动
                LogsUtil.d("UI", "EditLightTimeView can not seek on parent scroll")
                mScrollView?.requestDisallowInterceptTouchEvent(false)
                return false
            }
        } else {
            //滑动中截获触点事件 防止上级滑动父容器产生冲突
            var radiusPosition: Int
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reuses the cached scroll ancestor if there is one; otherwise it walks up the
                    // parent chain to find and cache it.
                    mScrollView?.apply {
                        mScrollView?.requestDisallowInterceptTouchEvent(true)
                    } ?: kotlin.run {
                        var parent = getParent()
                        while (parent != null) {
                            if (parent is ScrollView || parent is NestedScrollView) {
                                mScrollView = parent
                                (mScrollView as FrameLayout).requestDisallowInterceptTouchEvent(true)
                                break
                            }
                            parent = parent.parent
                        }
                    }
                    LogsUtil.d("UI", "EditLightTimeView onTouchEvent----ACTION_DOWN eventX:${event.x}, eventY:${event.y}")
                    // Only the touch's y and canTouched decide acceptance. On acceptance the thumb
                    // snaps at once, which needs radiusPositionList from an earlier draw;
                    // otherwise recalculateCircleX1 returns radius. Returning false on down means
                    // the rest of the gesture is not delivered here.
                    if (isTouchInsideCircle(event.x, event.y) && canTouched) {
                        isDragging = true
                        // Kotlin's coerceIn throws when width - radius is below radius, so the
                        // view must be at least 2 * radius wide when touched.
                        circleX = event.x.coerceIn(radius, width - radius)
                        circleX = recalculateCircleX1(circleX)
                    } else {
                        // 手指不在圆内，不能拖动
                        mScrollView?.apply {
                            mScrollView?.requestDisallowInterceptTouchEvent(false)
                        }
                        return false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    LogsUtil.i("UI", "EditLightTimeView onTouchEvent----ACTION_MOVE eventX:${event.x}, eventY:${event.y}")
                    // During a move the thumb follows the finger without snapping. The index
                    // changes only within judgeOffset of a stop; otherwise the previous index is
                    // reported, and the listener is called on every move event.
                    circleX = event.x.coerceIn(radius, width - radius)
                    radiusPosition = calculateCurrentPosition(event.x.coerceIn(radius, width - radius))
                    mListener?.onPosition(radiusPosition)
                    mCurrentPosition = radiusPosition
                    // 遍历 radiusPositionList 中的每个点
                    radiusPositionList.forEachIndexed { index, dotCenterX ->
                        // 判断触摸点是否处于当前点的误差范围内
                        if (event.x >= dotCenterX - judgeOffset && event.x <= dotCenterX + judgeOffset) {
                            // 触发震动
                            if (mVibrator?.hasVibrator() == true && !isVibrate) {
                                // 执行震动
                                val vibrationEffect =
                                    VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE)
                                mVibrator!!.vibrate(vibrationEffect)
                                isVibrate = true
                            }
                        } else {
                            isVibrate = false
                        }
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    // 手指抬起时也执行停留检查
                    LogsUtil.d("UI", "EditLightTimeView onTouchEvent----ACTION_UP eventX:${event.x}, eventY:${event.y}")
                    // Snapping first means calculateCurrentPosition receives an exact list entry,
                    // so it always matches. Example: spacing 100, release at 349 snaps to 350,
                    // giving index 3.
                    circleX = event.x.coerceIn(radius, width - radius)
                    circleX = recalculateCircleX1(circleX)
                    radiusPosition = calculateCurrentPosition(circleX)
                    mCurrentPosition = radiusPosition
                    mListener?.onPosition(radiusPosition)
                    isDragging = false
                    invalidate()
                }
                // Cancel neither snaps nor redraws, so the thumb stays where the last move left
                // it.
                MotionEvent.ACTION_CANCEL -> {
                    LogsUtil.d("UI", "EditLightTimeView onTouchEvent----ACTION_CANCEL eventX:${event.x}, eventY:${event.y}")
                    isDragging = false
                }
            }
            // Once a down is accepted, every later event of the gesture is consumed.
            return true
        }
    }

    /**
     * AT_MOST and EXACTLY both return the spec size; UNSPECIFIED returns the larger of the
     * suggested minimum and the spec size.
     */
    private fun measureWidth(defaultWidth: Int, measureSpec: Int): Int {
        var result = defaultWidth
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        LogsUtil.d("UI", "EditLightTimeView measureWidth---speSize: $specSize")
        when (specMode) {
            MeasureSpec.AT_MOST -> { //相当于我们设置View的"wrap_content"
                LogsUtil.i("UI", "EditLightTimeView measureWidth----speMode = AT_MOST, defaultWidth: $specSize")
                result = specSize
            }
            MeasureSpec.EXACTLY -> { //相当于我们设置View的"match_parent"或者"xxdp"
                LogsUtil.i("UI", "EditLightTimeView measureWidth----speMode = EXACTLY, defaultWidth: $defaultWidth")
                result = specSize
            }
            MeasureSpec.UNSPECIFIED -> { //在普通的View中未设置，不会首先出现，但在自定义的ViewGroup（需要重写onMeasure方    法）中，可能会用到UNSPECIFIED这个模式
                LogsUtil.i("UI", "EditLightTimeView measureWidth----speMode = UNSPECIFIED, defaultWidth:$defaultWidth")
                result = defaultWidth.coerceAtLeast(specSize)
            }
        }
        return result
    }

    /**
     * Uses the same mode rules as measureWidth, applied to height.
     */
    private fun measureHeight(defaultHeight: Int, measureSpec: Int): Int {
        var result = defaultHeight
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        LogsUtil.i("UI", "EditLightTimeView measureHeight---speSize: $specSize")
        when (specMode) {
            MeasureSpec.AT_MOST -> { //相当于我们设置View的"wrap_content"
                LogsUtil.i("UI", "EditLightTimeView measureHeight----speMode = AT_MOST, defaultHeight: $specSize")
                result = specSize
            }
            MeasureSpec.EXACTLY -> { //相当于我们设置View的"match_parent"或者"xxdp"
                LogsUtil.i("UI", "EditLightTimeView measureHeight----speMode = EXACTLY, defaultHeight: $specSize")
                result = specSize
            }
            MeasureSpec.UNSPECIFIED -> { //在普通的View中未设置，不会首先出现，但在自定义的ViewGroup（需要重写onMeasure方    法）中，可能会用到UNSPECIFIED这个模式
                result = defaultHeight.coerceAtLeast(specSize)
                LogsUtil.i("UI", "EditLightTimeView measureHeight----speMode = UNSPECIFIED, defaultHeight: $result")
            }
        }
        return result
    }

    /**
     *dip转px
     */
    private fun dip2px(dipValue: Float): Float {
        // Converts using the screen density. Example: at density 2.75, 40dp becomes 110px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, resources.displayMetrics)
    }

    /**
     * Buckets x by mSpacing: below one spacing maps to the first entry, above six spacings to the
     * last, and otherwise to the entry of its bucket. Example: spacing 100, x 250 maps to entry 2.
     * It falls back to radius until a draw has filled the list.
     */
    private fun recalculateCircleX(originalCircleX: Float): Float {
        LogsUtil.i("UI", "EditLightTimeView recalculateCircleX----originalCircleX:$originalCircleX")
        LogsUtil.i("UI", "EditLightTimeView recalculateCircleX----mSpacing:$mSpacing")
        radiusPositionList.forEachIndexed { index, position ->
            LogsUtil.d("UI", "EditLightTimeView recalculateCircleX----scaleDotCenterX${index + 1}:$position")
        }
        return if (radiusPositionList.size == numberOfDots) {
            when {
                originalCircleX < mSpacing -> radius
                originalCircleX > 6 * mSpacing -> width - radius
                originalCircleX < 2 * mSpacing -> radiusPositionList[1]
                originalCircleX < 3 * mSpacing -> radiusPositionList[2]
                originalCircleX < 4 * mSpacing -> radiusPositionList[3]
                originalCircleX < 5 * mSpacing -> radiusPositionList[4]
                originalCircleX < 6 * mSpacing -> radiusPositionList[5]
                else -> radius
            }
        } else {
            radius
        }
    }

    /**
     * Gives the same bucketing by integer division. Example: spacing 100, x 349 gives index 3. At
     * exactly 600 the index 6 is coerced to 5, whereas recalculateCircleX returns radius there. It
     * falls back to radius when the list is not full.
     */
    private fun recalculateCircleX1(originalCircleX: Float): Float {
        LogsUtil.i("UI", "EditLightTimeView recalculateCircleX----originalCircleX:$originalCircleX")
        LogsUtil.i("UI", "EditLightTimeView recalculateCircleX----mSpacing:$mSpacing")
        radiusPositionList.forEachIndexed { index, position ->
            LogsUtil.d("UI", "EditLightTimeView recalculateCircleX----scaleDotCenterX${index + 1}:$position")
        }
        return if (radiusPositionList.size == numberOfDots) {
            when {
                originalCircleX < mSpacing -> radius
                originalCircleX > 6 * mSpacing -> width - radius
                else -> {
                    val index = (originalCircleX / mSpacing).toInt().coerceIn(1, 5)
                    // This return leaves recalculateCircleX1 directly with the chosen entry.
                    return radiusPositionList[index]
                }
            }
        } else {
            radius
        }
    }

    /**
     * Returns the first stop whose centre lies within ±judgeOffset of x and stores it in
     * mCurrentPosition. With no match, or an empty list, the previous index is returned unchanged.
     */
    private fun calculateCurrentPosition(x: Float): Int {
        // 遍历所有点的位置
        for (index in radiusPositionList.indices) {
            val dotCenterX = radiusPositionList[index] // 当前点的中心位置（x坐标）
            // 判断触摸点是否在当前点的误差范围内
            if (x >= dotCenterX - judgeOffset && x <= dotCenterX + judgeOffset) {
                // 找到对应点的位置，返回索引
                mCurrentPosition = index
                LogsUtil.d("UI", "EditLightTimeView calculateCurrentPosition----index:$index, dotCenterX:$dotCenterX, eventX:$x")
                return mCurrentPosition
            }
        }
        // 未找到对应点的位置，返回当前位置
        return mCurrentPosition
    }

    /**
     * Zero-pads each field to two digits, so (7, 5) gives "07:05". The values are not
     * range-checked, so 125 prints three digits.
     */
    private fun formatTime(hour: Int, minute: Int): String {
        // 将小时和分钟拼接为 LightTime 字符串，并确保格式为两位数
        val formattedHour = String.format("%02d", hour)
        val formattedMinute = String.format("%02d", minute)
        return "$formattedHour:$formattedMinute"
    }

    /**
     * The setter redraws, but circleX is recomputed from this index only in onMeasure and
     * onSizeChanged. Values outside 0..6 fall into the middle-stop formula there.
     */
    var currentPosition: Int
        get() = mCurrentPosition
        set(value) {
            mCurrentPosition = value
            invalidate()
        }

    /**
     * Updates the right-hand label.
     */
    fun setLightTime(hour: Int, minute: Int) {
        mLightTimeHour = hour
        mLightTimeMinute = minute
        mLightTime =  formatTime(hour, minute)
        invalidate()
    }

    fun getLightTime(): Pair<Int, Int> {
        return Pair(mLightTimeHour, mLightTimeMinute)
    }

    /**
     * Updates the label drawn under the thumb.
     */
    fun setLightStartTime(hour: Int, minute: Int) {
        mLightStartTimeHour = hour
        mLightStartTimeMinute = minute
        mLightStartTime = formatTime(hour, minute)
        invalidate()
    }

    fun getLightStartTime(): Pair<Int, Int> {
        return Pair(mLightStartTimeHour, mLightStartTimeMinute)
    }

    // 将.svg文件转换为Bitmap 并返回
    fun svgToBitmap(context: Context, svgResId: Int): Bitmap {
        val vectorDrawable = VectorDrawableCompat.create(context.resources, svgResId, context.theme)
        val bitmap = Bitmap.createBitmap(vectorDrawable!!.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

   private fun drawText(canvas: Canvas){
    }

    /**
     * Only the row matters: any x is accepted as long as y lies within the strip.
     */
    private fun isTouchInsideCircle(touchX: Float, touchY: Float): Boolean {
        return touchY >= 0 && touchY <= mRectAreaHeight
    }

    /**
     * When false, every down in drag mode is declined, even inside the strip.
     */
    var canTouched = true

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    fun setOnSeekBarChangeListener(listener: IOnSeekBarChangeListener) {
        if (mListener == null) {
            mListener = listener
        }
    }

    /**
     * SeekBar的拖动位置进行监听
     */
    interface IOnSeekBarChangeListener {
        /**
         * Receives a stop index from 0 to 6 on each move event and once on release.
         */
        fun onPosition(position: Int) // 滑动条拖动，进行该方法回调，并获取相关数值
    }

}
