/*
 * Draws a circular gauge: a 270-degree ring whose lit part grows with the value, a shadowed middle
 * disk that can carry a rotating sweep gradient, a short pointer tick inside that disk, and the
 * value as centered text. Sizes and the starting value come from XML attributes in init, and
 * colors come from resources. onLayout turns the view size into the radii and center that every
 * draw step reads. Drawing always uses shownValue, which setValue either sets directly or animates
 * toward the clamped target, while value reports that target at once. Every touch is consumed, and
 * the click listener stored here is called on release.
 */
package com.quavorio.partyband.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.quavorio.bar.app.R
import com.quavorio.utils.ViewUtils

import kotlin.math.abs
import kotlin.math.absoluteValue

class CircularRingProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    companion object {
        const val TAG = "CircularRingProgressView"

        /**
         * Canvas angles run clockwise from three o'clock, so the arc starts at bottom left and
         * ends at 135 + 270 = 405, which is 45 degrees (bottom right), leaving a 90-degree gap at
         * the bottom.
         */
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }

    var maxValue = 100
        private set

    /**
     * Value currently drawn; it lags realValue while an animation runs.
     */
    private var shownValue: Int = 0

    /**
     * Target value after clamping, and what the value getter returns.
     */
    private var realValue: Int = 0

    val value: Int
        get() = realValue

    /**
     * Clamps to minValue..maxValue. realValue jumps at once, and shownValue follows. Any running
     * animation is cancelled first so two animators never fight over shownValue.
     */
    fun setValue(valueSet: Int, anim: Boolean = false) {
        // coerceIn throws if minValue is above maxValue, so the bounds must be consistent before
        // this is called.
        val value = valueSet.coerceIn(minValue, maxValue)
        realValue = value
        if (anim) {
            animator?.cancel()
            animator = ValueAnimator.ofInt(shownValue, value)
            val diff = abs(shownValue - value)
            // Duration scales with the distance covered: with maxValue 100, going from 20 to 70
            // gives 50 / 100 * 200 = 100 ms, and a full sweep from 0 takes 200 ms.
            animator?.duration = (diff.toFloat() / maxValue * 200f).toLong()
            animator?.addUpdateListener {
                shownValue = it.animatedValue as Int
                postInvalidate()
            }
            animator?.start()
        } else {
            shownValue = value
            postInvalidate()
        }
    }

    /**
     * Only the bound changes; realValue and shownValue keep their values and are not re-clamped.
     */
    fun setMaxvalue(max: Int) {
        maxValue = max
        postInvalidate()
    }

    private var minValue = 0

    fun setMinValue(min: Int) {
        minValue = min
        postInvalidate()
    }

    /**
     * Colors for every layer, set in init from color resources and replaced by a copy in
     * setTextColor.
     */
    private lateinit var currentProperties: ColorProperties

    /**
     * The geometry below is computed by initValues on each layout and stays zero until the first
     * layout.
     */
    private var textSize: Float = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var middleCircleRadius = 0f
    private var shadowRadius = 0f
    private var ringRadius = 0f

    /**
     * The setters of these four sizes only store the value and redraw; the values are read at draw
     * time.
     */
    var ringWidth = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    var middleCircleBorderWidth: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var longPointWidth: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }
    var longPointHeight: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private var debug: Boolean = false

    /**
     * Held so that a later animated setValue or a detach can cancel the running animation.
     */
    private var animator: ValueAnimator? = null

    /**
     * Kept here rather than in View, because setOnClickListener is overridden; only the release
     * branch of onTouchEvent calls it.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * When set, maps shownValue to the displayed text; otherwise the plain number is drawn.
     */
    var valueFormatter: ((Int) -> String)? = null

    /**
     * Reads the attributes, with dp defaults converted by dp2px. The starting value is not clamped
     * here, and realValue copies it so that value matches what is drawn. The TypedArray is
     * recycled before the color resources are read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircularRingProgressView)
        maxValue = typedArray.getInt(R.styleable.CircularRingProgressView_crpv_max, 100)
        shownValue = typedArray.getInt(R.styleable.CircularRingProgressView_crpv_value, 0)
        ringWidth =
            typedArray.getDimension(
                R.styleable.CircularRingProgressView_crpv_ring_width,
                4f.dp2px(context)
            )
        middleCircleBorderWidth = typedArray.getDimension(
            R.styleable.CircularRingProgressView_crpv_middle_circle_border_width,
            2f.dp2px(context)
        )
        longPointWidth = typedArray.getDimension(
            R.styleable.CircularRingProgressView_crpv_long_point_width,
            2.5f.dp2px(context)
        )
        longPointHeight = typedArray.getDimension(
            R.styleable.CircularRingProgressView_crpv_long_point_height,
            5f.dp2px(context)
        )
        debug = typedArray.getBoolean(R.styleable.CircularRingProgressView_crpv_debug, false)
        realValue = shownValue
        typedArray.recycle()
        currentProperties = ColorProperties(
            ringColor = context.getColor(R.color.common_white),
            ringBackgroundColor = context.getColor(R.color.common_black),
            middleCircleColor = context.getColor(R.color.color_1E1E1E),
            middleCircleBorderColor = context.getColor(R.color.common_black),
            textColor = context.getColor(R.color.fg_primary),
            longPointColor = context.getColor(R.color.common_white),
            middleCircleShadowColor = context.getColor(R.color.color_80000000)
        )
    }

    /**
     * Paints are reused on every draw and reconfigured at the start of each draw step.
     */
    private val paintMiddleCircle = Paint()
    private val paintRing = Paint()
    private val textPaint = Paint()
    private val paintLongPoint = Paint()
    private val debugPaint = Paint()

    // Runs after the fields above are initialized so the attribute values are kept
    init {
        init(context, attrs)
    }

    /**
     * Lets the view be built in code without attributes.
     */
    constructor(context: Context) : this(context, null)

    fun setTextColor(i: Int) {
        currentProperties = currentProperties.copy(
            textColor = i
        )
        postInvalidate()
    }

    /**
     * Immutable, so changing one color means replacing the whole object through copy.
     */
    data class ColorProperties(
        val ringColor: Int,
        val ringBackgroundColor: Int,
        val middleCircleColor: Int,
        val middleCircleBorderColor: Int,
        val textColor: Int,
        val longPointColor: Int,
        val middleCircleShadowColor: Int,
    )

    /**
     * Sizes follow the shorter side. For a 200 x 300 view: diameter 200, radius 100, textSize 35,
     * middleCircleRadius 50, shadowRadius about 26.3, ringRadius about 73.7, and center at (100,
     * 150).
     */
    private fun initValues() {
        val width = Math.min(width, height)
        val radius = width / 2f
        textSize = radius * 0.35f
        middleCircleRadius = radius * 0.5f
        shadowRadius = width * 0.13157895f
        ringRadius = radius - shadowRadius
        centerX = this.width / 2f
        centerY = this.height / 2f
        if (debug) Log.i(
            TAG, "" +
                    "maxValue=$maxValue " +
                    "value=$shownValue " +
                    "size=${this.width}x${this.height} " +
                    "radius=$radius " +
                    "diameter=$width " +
                    "space=$shadowRadius " +
                    "currentProperties=$currentProperties " +
                    ""
        )
    }

    /**
     * Recomputed on every layout pass, so a resize moves and rescales all layers.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initValues()
    }

    /**
     * Consumes every touch. Haptic feedback fires on down, and the click fires on UP only.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                ViewUtils.doPerformHapticFeedback(this)
            }

            MotionEvent.ACTION_MOVE -> {

            }

            MotionEvent.ACTION_CANCEL -> {

            }

            MotionEvent.ACTION_UP -> {
                onClickListener?.onClick(this)
            }
        }
        // Redraws after any event, including the empty MOVE and CANCEL branches.
        postInvalidate()

        return true
    }

    /**
     * Order matters because each layer paints over the previous one: the ring sits over the middle
     * circle's blur, and the pointer and text end up on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMiddleCircle(canvas)
        drawRing(canvas)
        drawLongPoint(canvas)
        drawValueText(canvas)

        if (debug) {
            drawDebug(canvas)
        }
    }

    /**
     * Outlines the view bounds in green when crpv_debug is set.
     */
    private fun drawDebug(canvas: Canvas) {
        debugPaint.style = Paint.Style.STROKE
        debugPaint.color = Color.GREEN
        debugPaint.strokeWidth = 10f
        canvas.drawRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), debugPaint)
    }

    private fun drawValueText(canvas: Canvas) {
        textPaint.color = currentProperties.textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
        // Centers the glyph box vertically by offsetting the baseline by (|ascent| - descent) / 2.
        // With ascent -28 and descent 7 the offset is 10.5, so the text spans centerY - 17.5 to
        // centerY + 17.5.
        val fontMetrics = textPaint.fontMetrics
        val top = fontMetrics.ascent.absoluteValue
        val bottom = fontMetrics.descent.absoluteValue
        val space = (top + bottom) / 2 - bottom
        val text = valueFormatter?.invoke(shownValue) ?: shownValue.toString()

        canvas.drawText(
            text,
            centerX,
            centerY + space,
            textPaint
        )
    }

    /**
     * Setting colors builds an oval sweep-gradient drawable for the middle disk's content; null
     * removes it, so the plain middle color is used again.
     */
    var middleGradientColors: IntArray? = null
        set(value) {
            field = value
            val drawable = GradientDrawable()
            drawable.colors = value
            drawable.shape = GradientDrawable.OVAL
            drawable.gradientType = GradientDrawable.SWEEP_GRADIENT
            middleGradientDrawable = if (value == null) null else drawable
            postInvalidate()
        }

    private var middleGradientDrawable: GradientDrawable? = null

    /**
     * Paints three stacked disks: a blurred shadow, then a full disk in the border color, then a
     * smaller content disk that leaves a ring of middleCircleBorderWidth visible.
     */
    private fun drawMiddleCircle(canvas: Canvas) {
        paintMiddleCircle.style = Paint.Style.FILL
        paintMiddleCircle.isAntiAlias = true

        // The mask filter is cleared right after, so the later disks are drawn sharp.
        paintMiddleCircle.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
        paintMiddleCircle.color = currentProperties.middleCircleShadowColor
        canvas.drawCircle(centerX, centerY, middleCircleRadius, paintMiddleCircle)
        paintMiddleCircle.maskFilter = null

        val middleGradientColors = middleGradientColors
        if (middleGradientColors == null) {
            paintMiddleCircle.color = currentProperties.middleCircleBorderColor
            canvas.drawCircle(centerX, centerY, middleCircleRadius, paintMiddleCircle)
        } else {
            // With a gradient, the border takes the gradient's first color instead of
            // middleCircleBorderColor.
            paintMiddleCircle.color = middleGradientColors[0]
            canvas.drawCircle(centerX, centerY, middleCircleRadius, paintMiddleCircle)
        }

        val contentRadius = middleCircleRadius - middleCircleBorderWidth
        val middleGradientDrawable = middleGradientDrawable
        if (middleGradientDrawable == null) {
            paintMiddleCircle.color = currentProperties.middleCircleColor
            canvas.drawCircle(centerX, centerY, contentRadius, paintMiddleCircle)
        } else {
            // Same angle the pointer uses: with minValue 0, maxValue 100 and shownValue 50, 50 /
            // 100 * 270 + 135 = 270 degrees, so the gradient turns with the value.
            val sweep = (shownValue - minValue).toFloat() / (maxValue - minValue) * SWEEP_ANGLE + START_ANGLE
            middleGradientDrawable.setBounds(
                (centerX - contentRadius).toInt(),
                (centerY - contentRadius).toInt(),
                (centerX + contentRadius).toInt(),
                (centerY + contentRadius).toInt()
            )

            // save and restore keep the rotation from affecting the ring and pointer drawn next.
            canvas.save()
            canvas.rotate(sweep, centerX, centerY)
            middleGradientDrawable.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawRing(canvas: Canvas) {
        paintRing.style = Paint.Style.STROKE
        paintRing.isAntiAlias = true
        paintRing.strokeWidth = ringWidth
        paintRing.strokeCap = Paint.Cap.ROUND
        paintRing.color = currentProperties.ringBackgroundColor
        // This is integer division, so for odd sizes the ring center sits half a pixel left of or
        // above centerX and centerY.
        val cx = width / 2
        val cy = height / 2
        val rectF =
            RectF(
                cx.toFloat() - ringRadius, cy.toFloat() - ringRadius,
                cx.toFloat() + ringRadius, cy.toFloat() + ringRadius
            )
        canvas.drawArc(rectF, START_ANGLE, SWEEP_ANGLE, false, paintRing)//背景
        paintRing.color = currentProperties.ringColor
        // Lit arc length in degrees: 0 at minValue, 270 at maxValue, and 135 at the midpoint.
        val swipeAngle = (shownValue - minValue).toFloat() / (maxValue - minValue) * SWEEP_ANGLE
        // The first pass is a wide blurred stroke that forms a glow; the second, nearly sharp and
        // 10 percent wider, draws the lit arc over it.
        paintRing.maskFilter = BlurMaskFilter(ringWidth * 1f, BlurMaskFilter.Blur.NORMAL)
        canvas.drawArc(rectF, START_ANGLE, swipeAngle, false, paintRing)//前景
        paintRing.maskFilter = BlurMaskFilter(ringWidth * 0.01f, BlurMaskFilter.Blur.NORMAL)
        paintRing.strokeWidth = ringWidth * 1.1f
        canvas.drawArc(rectF, START_ANGLE, swipeAngle, false, paintRing)//前景
        // reset drops the mask filter and stroke settings so nothing carries into the next draw;
        // they are set again at the top of this method.
        paintRing.reset()
    }

    /**
     * Draws a short radial tick just inside the middle circle's edge, pointing at the value's
     * position on the arc.
     */
    private fun drawLongPoint(canvas: Canvas) {
        paintLongPoint.style = Paint.Style.STROKE
        paintLongPoint.color = currentProperties.longPointColor
        paintLongPoint.strokeWidth = longPointWidth
        paintLongPoint.strokeCap = Paint.Cap.ROUND
        val sweep = (shownValue - minValue).toFloat() / (maxValue - minValue) * SWEEP_ANGLE + START_ANGLE
        canvas.save()
        // The line is drawn pointing straight up (-90 degrees), so rotating by sweep - 270 aims it
        // at sweep. At minValue the canvas turns by -135 to reach 135 degrees, the arc start; at
        // maxValue it turns by 135 to reach 45 degrees, the arc end.
        canvas.rotate(sweep - SWEEP_ANGLE, centerX, centerY)
        val height = longPointHeight
        // The line starts longPointWidth inside the circle's edge so the round cap stays within
        // the disk, and it runs longPointHeight toward the center.
        val y = centerY - middleCircleRadius + longPointWidth
        canvas.drawLine(centerX, y, centerX, y + height, paintLongPoint)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update listener from invalidating a view that is no longer attached.
        animator?.cancel()
    }

    /**
     * Does not call super, so View's own click handling never sees this listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }
}
