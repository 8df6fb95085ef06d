/*
 * A horizontal, stepped slider view: the track is split into mMaxValue equal steps, and the filled
 * part reaches mProgress steps. Layout computes the step width and the track rectangles. Touch
 * drags are converted into a step count by rounding up, and onDraw paints from the current
 * progress and step width. The listener hears onStartDrag on every down event and onProgress on
 * every release. When the view is attached or disabled it ignores touches but still consumes them.
 */
package com.galsaza.view.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Before any touch or draw logic that uses the rectangles, onLayout must have run, because several
 * methods dereference mRectF and mProgressRectF with !!.
 */
open class AdsorbentProgressView : View {
    var mProgressBGPaint: Paint? = null
    var mProgressPaint: Paint? = null
    var mAttachedPaint: Paint? = null
    var mVLinePaint: Paint? = null
    var bProgressExpandMultiple = false
    private var bDisableItem = false
    private var bAttached = false

    private var startX1 = 0f
    private var startY1 = 0f
    private var endX1 = 0f
    private var endY1 = 0f
    var downX = 0
    var downY = 0
    var moveX1 = 0
    var moveY1 = 0
    private val TOUCH_RUDIUS = 50
    var mBGColor = Color.GRAY
    var mProgressColor = Color.BLUE
    var mVLineColor = Color.GRAY
    var mVLineHeight = 20
    var mVLineWidth = 4
    /**
     * Corner radius used for the track, the fill, the overlay and the divider bars alike.
     */
    private val pickupValue: Float = 0.5.toFloat()

    val RECT_RADIO = 20f
    private var eventX1 = 0f
    var mProgress = 0
    var mMaxValue = 0
    private var bTouchSeekbar = false
    var isBeginMove = false
    private var mListener: IOnSeekBarChangeListener? = null
    var daltProgressStepWidth = 0f
    var mRectF: RectF? = null
    var mProgressRectF: RectF? = null
    var mVLineRectF: RectF? = null
    var mViewHeight = 0f
    var mViewWidth = 0f
    var mMultiple = 1

    /**
     * Starts as 0, a fully transparent color int, so the attached overlay is invisible until
     * setAttachedColor is called.
     */
    private var attachedColor = 0

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0) {
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attr, defStyleAttr, defStyleRes)

    init {
        val defaultBGPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        defaultBGPaint.isAntiAlias = true
        defaultBGPaint.color = mBGColor
        mProgressBGPaint = defaultBGPaint
        val defaultProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        defaultProgressPaint.isAntiAlias = true
        defaultProgressPaint.color = mProgressColor
        mProgressPaint = defaultProgressPaint

        val defaultAttachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        defaultAttachedPaint.isAntiAlias = true
        defaultAttachedPaint.color = attachedColor
        mAttachedPaint = defaultAttachedPaint

        val defaultVLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        defaultVLinePaint.isAntiAlias = true
        defaultVLinePaint.color = mVLineColor
        defaultVLinePaint.strokeWidth = mVLineWidth.toFloat()
        mVLinePaint = defaultVLinePaint

        // Clears the flag that lets a View skip onDraw, so the track is always painted.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w.toFloat()
        mViewHeight = h.toFloat()
        // With width 400 and mMaxValue 4 this gives a step width of 100. With mMaxValue 0 the
        // float division gives Infinity.
        daltProgressStepWidth = mViewWidth / mMaxValue.toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = measuredWidth
        val h = measuredHeight

        mViewWidth = w.toFloat()
        mViewHeight = h.toFloat()
        daltProgressStepWidth = mViewWidth / mMaxValue.toFloat()

        // The rectangles are rebuilt on every layout pass. The fill starts with zero width, and
        // onDraw later moves its right edge.
        mRectF = RectF(0f, 0f, mViewWidth, mViewHeight)
        mProgressRectF = RectF(0f, 0f, 0f, mViewHeight)
        mVLineRectF = RectF(0f, 0f, 0f, 0f)
        startX1 = 0f
        startY1 = 0f
        endX1 = mViewWidth
        endY1 = mViewHeight

        // Turns the stored progress back into a touch x, so a progress set before layout stays in
        // step with the new width.
        updateSeekbarValue()
    }

    fun setVLineColor(color: Int) {
        mVLineColor = color
        mVLinePaint?.color = color
    }

    fun setProgressBGColor(color: Int) {
        mBGColor = color
        mProgressBGPaint?.color = color
    }

    fun setProgressColor(color: Int) {
        mProgressColor = color
        mProgressPaint?.color = color
    }

    fun setAttachedColor(color: Int) {
        attachedColor = color
        mAttachedPaint?.color = color
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mRectF?.let {
            mProgressBGPaint?.let { it1 -> canvas.drawRoundRect(mRectF!!, RECT_RADIO, RECT_RADIO, it1) }
        }

        // Sets the fill width directly from the progress. For example, 3 steps of 100 gives a fill
        // that ends at 300.
        mProgressRectF?.right = mProgress * daltProgressStepWidth
        mProgressRectF?.let {
            mProgressPaint?.let { it1 -> canvas.drawRoundRect(mProgressRectF!!, RECT_RADIO, RECT_RADIO, it1) }
        }

        // The attached overlay is drawn over the whole track, on top of the fill.
        if (bAttached) {
            mRectF?.let {
                mAttachedPaint?.let { it1 -> canvas.drawRoundRect(mRectF!!, RECT_RADIO, RECT_RADIO, it1) }
            }
        }

        // Divider lines at the step boundaries
        for (i in 1 until mMaxValue) {
            // With mMaxValue 4 and a step of 100, bars start at x 100, 200 and 300, each
            // mVLineWidth wide and mVLineHeight tall, centred vertically. No bar is drawn at
            // either end.
            mVLineRectF?.let {
                it.left = daltProgressStepWidth * i
                it.top = (mViewHeight - mVLineHeight) / 2
                it.right = it.left + mVLineWidth
                it.bottom = it.top + mVLineHeight
            }

            mVLinePaint?.let {
                mVLineRectF?.let { it1 -> canvas.drawRoundRect(it1, RECT_RADIO, RECT_RADIO, it) }
            }
        }
    }

    /**
     * Returns true in every case, so this view keeps the gesture even while disabled or attached.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!bDisableItem) {
            if (!bAttached) {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                        bTouchSeekbar = false
                        isBeginMove = false
                        moveX1 = 0
                        moveY1 = 0
                        postInvalidate()
                        // The listener is told on each release, even when the drag never started
                        // on the track.
                        mListener?.onProgress(mProgress)
                    }

                    MotionEvent.ACTION_DOWN -> {
                        // Called on each down event, before the hit test.
                        mListener?.onStartDrag()
                        downX = event.x.toInt()
                        downY = event.y.toInt()
                        // Disallow ScrollView to intercept touch
                        // events.
                        if (isTouchValidRect(downX, downY)) {
                            bTouchSeekbar = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val curX = event.x.toInt()
                        val curY = event.y.toInt()
                        if (bTouchSeekbar && isMove(curX, curY)) {
                            eventX1 = event.x
                            // Applies only while the finger is inside the first step. The x
                            // position of the first such move becomes the anchor.
                            if (curX <= daltProgressStepWidth) {
                                if (!isBeginMove) {
                                    isBeginMove = true
                                    moveX1 = curX
                                    moveY1 = curY
                                }
                                // Dragging back far enough within the first step snaps to zero
                                if (moveX1 >= curX) {
                                    // With a step of 100 and an anchor at 80, moving to 45 is a 35
                                    // px move back, which is at least 33.3, so progress becomes 0.
                                    // Without this check, ceil(45/100) would give 1.
                                    if (abs(moveX1 - curX) >= daltProgressStepWidth / 3) {
                                        eventX1 = 0f
                                    }
                                }
                            }
                            // Progress is updated during the drag, but the listener is not told
                            // until ACTION_UP.
                            adjustValue()
                            updateSeekbarValue()
                        }

                        invalidate()
                    }
                }
            }
        }

        return true
    }

    private fun updateSeekbarValue() {
        val xPos: Float
        // A progress of 0 maps to the fill's left edge. A progress at or past the full width
        // clamps to the track's right edge. Anything else is left plus progress times the step
        // width.
        val delta = daltProgressStepWidth * mProgress
        when {
            delta <= 0 -> {
                xPos = mProgressRectF!!.left
            }
            delta >= mViewWidth -> {
                xPos = mRectF!!.right
            }
            else -> {
                val temp = daltProgressStepWidth * mProgress
                xPos = mRectF!!.left + temp
            }
        }

        eventX1 = xPos
        invalidate()
    }

    private fun isMove(curX: Int, curY: Int): Boolean {
        // Unlike isTouchValidRect, the right edge counts as inside here, so a move exactly at the
        // right edge still updates progress.
        if (curX >= mRectF!!.left && curX <= mRectF!!.right &&
                curY >= mRectF!!.top && curY <= mRectF!!.bottom)
            return true

        return false
    }

    private fun adjustValue() {
        refreshValidValue()
    }

    private fun refreshValidValue() {
        mProgress = getValidValue(eventX1)
    }

    private fun getValidValue(touchEventX: Float): Int {
        // Rounds up to the next step boundary. With a step of 100, x 150 gives 2 and x 0 gives 0.
        // Any touch inside a step selects that step's end.
        var ret = Math.abs(Math.ceil((touchEventX / (daltProgressStepWidth * 1.0f)).toDouble()).toFloat())

        // Clamps the result to the range 0 to mMaxValue.
        if (ret >= mMaxValue) {
            ret = mMaxValue.toFloat()
        } else if ( ret <= 0) {
            ret = 0f
        }

        return ret.toInt()
    }

    fun isTouchValidRect(xPos: Int, yPos: Int): Boolean {
        // Used on ACTION_DOWN. The right edge is excluded, so a press exactly at the right edge
        // does not start a drag.
        if (xPos >= mRectF!!.left && xPos < mRectF!!.right &&
                yPos >= mRectF!!.top && yPos <= mRectF!!.bottom)
            return true

        return false
    }

    private fun startAnimator(start: Int, end: Int, animTime: Long) {
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = animTime
        valueAnimator.addUpdateListener(object: ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The animated value is turned into text and parsed back into an Int. Each frame
                // sets mProgress and redraws.
                val curValue: Int = animation.animatedValue.toString().toInt()
                mProgress = curValue
                invalidate()
            }

        })

        valueAnimator.start()
    }

    fun setProgress(progress: Int) {
        // Only stores the value. eventX1 and the fill change on the next layout or draw.
        mProgress = progress
    }

    fun getProgress() : Int {
        return mProgress
    }

    fun setbAttached(attached: Boolean) {
        // While this is true, touches are ignored and the overlay covers the track.
        bAttached = attached
    }

    fun setbDisableItem(disableItem: Boolean) {
        bDisableItem = disableItem
    }

    fun setbProgressExpandMultiple(expend: Boolean, multiple: Int) {
        bProgressExpandMultiple = expend
        mMultiple = multiple
    }

    fun setMaxProgress(max: Int) {
        mMaxValue = max
        // Before layout, mViewWidth is 0, so the step stays 0 until onSizeChanged or onLayout
        // computes it again.
        daltProgressStepWidth = mViewWidth / mMaxValue.toFloat()
        invalidate()
    }

    open fun setOnSeekBarChangeListener(listener: IOnSeekBarChangeListener) {
        // Only the first listener is kept. Later calls leave it unchanged.
        if (null == mListener) {
            mListener = listener
        }
    }

    interface IOnSeekBarChangeListener {
        fun onStartDrag()

        fun onProgress(progress: Int)
    }
}
