/*
 * Draws a filled inner circle, a full background ring around it and a colored arc on top whose
 * sweep follows an animated progress value. The three-argument constructor reads the radius, ring
 * width, colors, initial sweep and maximum from XML attributes and creates the paints. onLayout
 * computes the center and the arc rectangle, which onDraw then uses. setProgress only moves
 * forward and clamps to the maximum, and its 200 ms animation updates the progress, an optional
 * TextView and the sweep angle before redrawing. The color setters fill the two-entry gradient
 * array that the colored arc paints with.
 */
package com.galsaza.view.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.quavorio.bar.app.R
import config.GlobalUIConfig

class CircleRingProgressView : View {
    /**
     * Center in pixels, set in onLayout as half the measured width and height, using integer
     * division.
     */
    var mViewCenterX = 0
    var mViewCenterY = 0
    var mMinRadio = 0f //自定义最小圆点的半径
    var mRingWidth = 0f //自定义圆环的宽度
    var mMinCircleColor = 0 //自定义最小圆点的颜色
    var mRingNormalColor = 0 //自定义圆环的颜色

    //进度条选中部分的颜色直接通过 setRingProgressColor 来设置
    var mSelectRing = 0 //选中的部分

    /**
     * Both paints are created only in the three-argument constructor; the draw helpers copy
     * mRingPaint instead of changing it.
     */
    var mCirclePaint: Paint? = null
    var mRingPaint: Paint? = null
    val ColorSize = 2
    /**
     * Gradient stops for the colored arc; LinearGradient with a null positions array spreads these
     * two colors evenly.
     */
    var progressColorArr = IntArray(ColorSize) //默认的进度条颜色
    /**
     * Degrees in a full turn, used both to draw the whole background ring and to scale progress
     * into a sweep.
     */
    val mMaxAngle = 360
    /**
     * Bounds of the ring's stroke centerline, rebuilt on every layout.
     */
    var mRectF: RectF? = null
    /**
     * Changed only by the animator, so it only grows through setProgress.
     */
    var mProgress = 0
    val progress: Int
        get() = mProgress
    var mMaxValue = 0 //进度最大值默认为100

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // 获得自定义属性
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressView
        )
        // Fallback dimensions are raw pixels (300 and 40) when the attribute is absent.
        mMinRadio = array.getDimension(R.styleable.CircleProgressView_min_circle_radio, 300f)
        mRingWidth = array.getDimension(R.styleable.CircleProgressView_ring_width, 40f)
        mMinCircleColor =
            array.getColor(R.styleable.CircleProgressView_circle_color, Color.TRANSPARENT)
        mRingNormalColor =
            array.getColor(R.styleable.CircleProgressView_ring_normal_color, Color.GRAY)
        mSelectRing = array.getInt(R.styleable.CircleProgressView_ring_color_select, 0)
        mMaxValue = array.getInt(R.styleable.CircleProgressView_maxValue, 100)
        array.recycle()

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint.setAntiAlias(true)
        mCirclePaint = circlePaint

        val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ringPaint.setAntiAlias(true)
        mRingPaint = ringPaint
        // Needed so onDraw runs for this View.
        setWillNotDraw(false)

        // Both stops get the same color, so the arc looks solid until setRingProgressColor
        // supplies others.
        for (i in 0 until ColorSize) {
            progressColorArr[i] = GlobalUIConfig.color_hight
        }
    }

    // 此构造不读取自定义属性，也不创建画笔
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val measuredWidth = measuredWidth // 获取宽
        val measuredHeight = measuredHeight // 获取高
        //获得圆的圆心坐标
        mViewCenterX = measuredWidth / 2
        mViewCenterY = measuredHeight / 2
        // The radius is mMinRadio + mRingWidth / 2, so the stroke starts right at the inner
        // circle's edge; e.g. center (100,100), radius 60, width 20 gives a rect from 30 to 170.
        mRectF = RectF(
            mViewCenterX - mMinRadio - mRingWidth / 2,
            mViewCenterY - mMinRadio - mRingWidth / 2,
            mViewCenterX + mMinRadio + mRingWidth / 2,
            mViewCenterY + mMinRadio + mRingWidth / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Drawing order matters: circle, then grey ring, then the colored arc painted over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画实心圆
        mCirclePaint!!.setColor(mMinCircleColor)
        canvas.drawCircle(mViewCenterX.toFloat(), mViewCenterY.toFloat(), mMinRadio, mCirclePaint!!)
        // 画底色圆环
        drawNormalRing(canvas)
        // 画颜色的圆环

        drawColorRing(canvas)
    }

    /**
     * 绘制底色圆环
     */
    private fun drawNormalRing(canvas: Canvas) {
        // A copy keeps the STROKE style and color from leaking into mRingPaint.
        val paint = Paint(mRingPaint)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(mRingWidth) //中间的距离
        paint.setColor(mRingNormalColor)
        // Start angle 360 equals 0°, and a 360° sweep closes the full ring.
        canvas.drawArc(mRectF!!, mMaxAngle.toFloat(), mMaxAngle.toFloat(), false, paint)
    }

    /**
     * 绘制有颜色的圆环
     */
    private fun drawColorRing(canvas: Canvas) {
        val paint = Paint(mRingPaint)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(mRingWidth)
        // Round caps reach half a stroke width past each end of the arc.
        paint.setStrokeCap(Paint.Cap.ROUND) // 设置圆角
        // 设置渐变效果
        val shader = LinearGradient(
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            mViewCenterX.toFloat(),
            mViewCenterY.toFloat(),
            progressColorArr,
            null,
            Shader.TileMode.CLAMP
        )
        paint.setShader(shader)
        // 默认的开始位置
        val startAngle = -90.00f
        canvas.rotate(0f, mViewCenterX.toFloat(), mViewCenterY.toFloat())
        // For example, progress 25 of 100 gives a 90° sweep, a quarter ring.
        canvas.drawArc(mRectF!!, startAngle, mSelectRing.toFloat(), false, paint)
        //清除渐变效果
        paint.setShader(null)
    }

    /**
     * 设置进度条渐变色
     */
    fun setRingProgressColor(color: IntArray) {
        // One color fills both stops, and two colors map in order. An empty array changes nothing,
        // and longer arrays keep only their first two colors.
        when (color.size) {
            1 -> for (i in 0 until ColorSize) {
                progressColorArr[i] = color[0]
            }

            ColorSize -> for (i in 0 until ColorSize) {
                progressColorArr[i] = color[0]
                if (i == ColorSize - 1) {
                    progressColorArr[i] = color[1]
                }
            }

            else -> for (i in 0 until minOf(color.size, ColorSize)) {
                progressColorArr[i] = color[i]
            }
        }

    }

    /***
     * 设置进度条的颜色
     */
    fun setRingProgressColor(color: Int) {
        for (i in 0 until ColorSize) {
            progressColorArr[i] = color
        }
    }

    /***
     * 设置进度条没选中的颜色
     */
    fun setRingNormalProgressColor(color: Int) {
        // There is no invalidate here, so the new color shows at the next redraw.
        mRingNormalColor = color
    }

    /***
     * 设置进度
     */
    fun setProgress(value: Int, tv_percent: TextView?) {
        // Values at or below the current, possibly mid-animation, progress are ignored, so the
        // ring never moves back.
        if (value <= this.mProgress) {
            return
        }
        // For example, 150 with max 100 animates to 100.
        val target = if (value>mMaxValue) mMaxValue else value

        startAnimator(this.mProgress, target, (200).toLong(), tv_percent)
    }

    /***
     * 根据属性动态的设置值
     */
    private fun startAnimator(start: Int, end: Int, animTime: Long, tv_percent: TextView?) {
        // The animation interpolates integers from the current progress to the target.
        val animator = ValueAnimator.ofInt(start, end)
        animator.setDuration(animTime)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            mProgress = Integer.valueOf(animation.getAnimatedValue().toString())
            tv_percent?.setText("$mProgress")
            // For example, 45 of 100 gives 0.45 * 360 = 162°.
            mSelectRing = (mProgress / mMaxValue.toFloat() * mMaxAngle).toInt()
            invalidate()
        })
        animator.start()
    }
}
