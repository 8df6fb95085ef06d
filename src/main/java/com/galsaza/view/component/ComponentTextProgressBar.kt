/*
 * Draws a progress bar with a centered label whose color flips where the fill passes under it.
 * Callers choose the label with the setProgress overloads, setProgressOnly or setStateType. Each
 * of these stores the float progress and a state, then triggers a redraw. onDraw turns the
 * progress into a fill width and centers the chosen text; drawTextUI paints that text once
 * normally and once on an offscreen bitmap, where a SRC_IN rectangle recolors only the text pixels
 * over the fill. The paint is shared by every draw, so drawTextUI restores its color and xfermode
 * before returning. The setProgressBarColor methods rebuild the bar's drawables from color
 * strings.
 */
package com.galsaza.view.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R

class ComponentTextProgressBar : ProgressBar {
    private var mPaint: Paint? = null
    /**
     * Label for the PROGRESSGING state; each setProgress call replaces it, either with a formatted
     * percent or with caller text.
     */
    private var mPercentText = "0.00%"
    private var mDefaultText = "Download"
    private val mFinishText = "Done"
    /**
     * Reused on every draw to hold text bounds relative to the baseline, so centering needs no new
     * allocations.
     */
    private var mDefaultRect: Rect? = null
    private var mPercentRect: Rect? = null
    /**
     * mTextColor paints text outside the fill. mTextCrossColor paints text over the fill and the
     * whole finish label.
     */
    private var mTextColor = 0
    private var mTextCrossColor = 0
    /**
     * Fill width in pixels. It is recomputed in each onDraw and read by drawTextUI for the recolor
     * rectangle.
     */
    private var mWidth = 0f
    private var mPorterDuffXfermode: PorterDuffXfermode? = null
    /**
     * Holds one of the companion constants; any other value draws the default text.
     */
    private var mStateType = 0
    /**
     * Kept as a float so the fill width and the label are not truncated like the int handed to
     * super.setProgress.
     */
    private var mProgress = 0f
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        // Resource colors are the defaults; the attributes below override them only when set.
        mTextColor = ContextCompat.getColor(context, R.color.fg_primary)
        // non-progress area, crossing color
        mTextCrossColor = ContextCompat.getColor(context, R.color.fg_inverse)
        // get xml attr
        var textColor: Int
        var textCrossColor: Int
        var ttfType: Int = 0
        var textSize: Float
        var text: String?
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar)
        ttfType = typedArray.getInteger(R.styleable.TextProgressBar_pb_text_font, ttfType)
        textSize = typedArray.getDimension(R.styleable.TextProgressBar_pb_text_size, context.resources.getDimension(R.dimen.font_14))
        text = typedArray.getString(R.styleable.TextProgressBar_pb_text)
        // The -1 default marks an absent attribute, so a color whose int value is -1 is treated
        // the same as no attribute and the resource color stays.
        textColor = typedArray.getColor(R.styleable.TextProgressBar_pb_text_color, -0x1)
        textCrossColor =
            typedArray.getColor(R.styleable.TextProgressBar_pb_text_cross_color, -0x1)
        val isUpperCases =
            typedArray.getBoolean(R.styleable.TextProgressBar_pb_text_uppercase, false)
        typedArray.recycle()
        // default text
        if (isUpperCases) {
            // Uppercasing runs before the null check; if no pb_text is given, the built-in default
            // label is kept unchanged.
            text = text?.uppercase()
        }
        if (text != null) {
            mDefaultText = text
        }
        // color
        if (textColor != -0x1) {
            mTextColor = textColor
        }
        if (textCrossColor != -0x1) {
            mTextCrossColor = textCrossColor
        }
        // TextPaint
        mPercentRect = Rect()
        mDefaultRect = Rect()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.isAntiAlias = true
        mPorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mPaint?.color = mTextColor
        mPaint?.textSize = textSize
        // Only the typeface comes from the font code; the size comes from pb_text_size or font_14,
        // so FontUtil's per-code sizes do not apply here.
        mPaint?.typeface = FontUtil.getFontTypefaceByType(context, ttfType)
        mPaint?.style = Paint.Style.FILL_AND_STROKE
        mPaint?.xfermode = null
        mPaint?.textAlign = Paint.Align.LEFT
    }

    /**
     * Takes a raw int because the constants are private: 0 shows the default text, 1 the percent
     * text, 2 the finish text; it redraws immediately.
     */
    @Synchronized
    fun setStateType(stateType: Int) {
        mStateType = stateType
        invalidate()
    }

    /**
     * Sets the current progress to the specified value and updates the progress text.<br></br>
     * This method sets the mProgressText to percent<br></br>
     *
     * @param progress The current progress, between 0 and the maximum specified using [.setMax].
     */
    @Synchronized
    fun setProgress(progress: Float) {
        mProgress = progress
        // One decimal place, for example 42.56 gives "42.6%", even though the field's initial
        // value shows two decimals.
        mPercentText = String.format("%.1f%%", progress)
        setStateType(PROGRESSGING)
        // The platform progress gets the truncated int (42.9 becomes 42), while the drawn fill
        // uses the exact float.
        super.setProgress(progress.toInt())
    }

    /**
     * Sets the current progress to specified value and the progress text.<br></br>
     *
     * @param progress     The current progress, between 0 and the maximum specified using [.setMax]
     * @param text The progress text instead percent
     */
    @Synchronized
    fun setProgress(progress: Float, text: String) {
        mProgress = progress
        this.mPercentText = text
        setStateType(PROGRESSGING)
        super.setProgress(progress.toInt())
    }

    /**
     * Sets the current progress to specified value.<br></br>
     *
     * @param progress the current progress, between 0 and the maximum specified using [.setMax]
     */
    @Synchronized
    fun setProgressOnly(progress: Float) {
        mProgress = progress
        // Shows the default label while the fill still advances with the progress.
        setStateType(DEFAULT)
        super.setProgress(progress.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, progress 50, a view 200 px wide and max 100 give a fill width of 100 px.
        mWidth = mProgress * width / max
        mPaint?.getTextBounds(mPercentText, 0, mPercentText.length, mPercentRect)
        mPaint?.getTextBounds(mDefaultText, 0, mDefaultText.length, mDefaultRect)

        // get default text start edgePoint
        val defaultStart = width / 2 - mDefaultRect!!.centerX()
        // Bounds are measured from the baseline, so their top is negative. With height 40 and
        // bounds from -20 to 4, centerY is -8 and the baseline is 28, which puts the glyphs'
        // middle at y 20.
        val defaultBaseline = height / 2 - mDefaultRect!!.centerY()
        val percentStart = width / 2 - mPercentRect!!.centerX()
        val percentBaseline = height / 2 - mPercentRect!!.centerY()

        // get the target object
        val bitmapBg =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvasBg = Canvas(bitmapBg)
        when (mStateType) {

            PROGRESSGING -> {

                // draw percentRect
                drawTextUI(
                    canvas,
                    percentStart,
                    percentBaseline,
                    mPercentText,
                    bitmapBg,
                    canvasBg
                )
            }
            FINISHED -> {
                // draw finish text
                mPaint?.color = mTextCrossColor
                val finishRect = Rect()
                mPaint?.getTextBounds(mFinishText, 0, mFinishText.length, finishRect)
                canvas.drawText(
                    mFinishText,
                    (width / 2 - finishRect.centerX()).toFloat(),
                    (height / 2 - finishRect.centerY()).toFloat(), mPaint!!
                )
            }
            DEFAULT -> {
                // draw defaultText
                drawTextUI(
                    canvas,
                    defaultStart,
                    defaultBaseline,
                    mDefaultText,
                    bitmapBg,
                    canvasBg
                )
            }
            else -> // draw defaultText
                drawTextUI(
                    canvas,
                    defaultStart,
                    defaultBaseline,
                    mDefaultText,
                    bitmapBg,
                    canvasBg
                )
        }
    }

    private fun drawTextUI(
        canvas: Canvas, start: Int, baseline: Int, contentText: String,
        bitmapBg: Bitmap, canvasBg: Canvas
    ) {
        if (mPaint == null) {
            return
        }
        // draw progressing beyond
        mPaint?.color = mTextColor
        // First pass: the whole label in the normal color, straight onto the view canvas.
        mPaint?.let { canvas.drawText(contentText, start.toFloat(), baseline.toFloat(), it) }

        // draw text to BitmapBg
        mPaint?.let { canvasBg.drawText(contentText, start.toFloat(), baseline.toFloat(), it) }

        // draw finished beyond
        mPaint?.xfermode = (mPorterDuffXfermode)
        mPaint?.color = mTextCrossColor
        // With SRC_IN the rectangle's color lands only where text pixels already exist, and pixels
        // right of mWidth keep the normal color. With mWidth 100 in a 200 px view, glyphs left of
        // x 100 turn to the cross color.
        canvasBg.drawRect(RectF(0f, 0f, mWidth, height.toFloat()), mPaint!!)

        // draw rectBg:finished an unfinished
        canvas.drawBitmap(bitmapBg, 0f, 0f, null)
        // The paint is shared, so the mode and color must be reset or the next draw, including the
        // FINISHED branch, would still be masked.
        mPaint?.xfermode = (null)
        mPaint?.color = mTextColor
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to nearest: 50 dp at density 2.75 is 137.5, plus 0.5 gives 138.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // The inverse rounding: 138 px at density 2.75 is about 50.18, which rounds to 50.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun setProgressBarColor(context: Context, progressColor: String) {
        val progressbar = progressDrawable

        // The current progress drawable must be a LayerDrawable, or this cast throws;
        // Color.parseColor throws on an unparseable string.
        val progressLayerDrawable = progressbar as LayerDrawable
        val progressLayer = GradientDrawable()
        progressLayer.cornerRadius = dip2px(context, 50.0f).toFloat()
        progressLayer.mutate()
        progressLayer.setColor(Color.parseColor(progressColor))
        val progressClipDrawble = ClipDrawable(
            progressLayer,
            Gravity.START,
            ClipDrawable.HORIZONTAL
        )


        // Only the layer with the progress id is swapped; the clip's level follows the progress,
        // and the other layers, such as the track, stay as they were.
        progressLayerDrawable.setDrawableByLayerId(android.R.id.progress, progressClipDrawble)
    }


    fun setProgressBarColor(context: Context, progressBgColor: String, progressColor: String){
        val sysRoundValue = dip2px(context, 50f)



        val bgLayer = GradientDrawable()
        bgLayer.mutate()
        bgLayer.cornerRadius = sysRoundValue.toFloat()
        bgLayer.mutate()
        bgLayer.setColor(Color.parseColor(progressBgColor))


        val progressLayer = GradientDrawable()
        progressLayer.mutate()
        progressLayer.cornerRadius = sysRoundValue.toFloat()
        progressLayer.mutate()
        progressLayer.setColor(Color.parseColor(progressColor))
        val clip = ClipDrawable(progressLayer, Gravity.START, ClipDrawable.HORIZONTAL)


        // Unlike the other overload, this replaces the whole progress drawable with the clip, and
        // the track color becomes the view background rather than a layer.
        progressDrawable = clip
        background = bgLayer
    }

    companion object {
        /**
         * State types
         */
        private const val DEFAULT = 0
        private const val PROGRESSGING = 1
        private const val FINISHED = 2
    }
}
