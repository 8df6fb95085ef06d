/*
 * Draws a scrolling tuner screen: a grid whose horizontal lines drift downward, a fading dot for
 * each tuner reading placed sideways by how far off pitch it is, and one large highlighted dot
 * with a note letter near the top. addPoint posts each reading to the UI thread, where it updates
 * a run counter of consecutive Perfect readings, appends the dot to the shared points list and
 * decides whether it becomes lastStayBigPoint. A repeating ValueAnimator, started after attach,
 * feeds onAnimFrame, which moves every dot by elapsed time, drops those below the view and
 * requests a redraw. onDraw only reads that state, plus residentTone. Attaching creates the
 * coroutine scope; detaching cancels the animator and scope and releases the player.
 */
package com.quavorio.partyband.tuner

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.sp
import com.quavorio.partylight.util.withOpacity
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class TunerView : View {

    companion object {

        private const val TAG = "TunerView"

        /**
         * Perfect and both slight deviations share the activate color, and each larger up/down
         * pair shares one fixed ARGB value, so equal deviations in either direction look alike;
         * onDraw uses !! on lookups, so an appraisal missing here would throw.
         */
        private val AppraiseColor = mapOf<V5TunerResult.Appraise, Int>(
            V5TunerResult.Appraise.Perfect to ColorUtils.getColor(R.color.fg_activate),
            V5TunerResult.Appraise.ToneUpSlightly to ColorUtils.getColor(R.color.fg_activate),
            V5TunerResult.Appraise.ToneDownSlightly to ColorUtils.getColor(R.color.fg_activate),
            V5TunerResult.Appraise.ToneUpSlightly2 to 0xFFF3943D.toInt(),
            V5TunerResult.Appraise.ToneDownSlightly2 to 0xFFF3943D.toInt(),
            V5TunerResult.Appraise.ToneUp to 0xFFF3533D.toInt(),
            V5TunerResult.Appraise.ToneDown to 0xFFF3533D.toInt(),
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )

    /**
     * Created in onAttachedToWindow and cancelled on detach; while it is null, updateLastBigPoint
     * launches no hold job.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Speed in pixels per second shared by the grid animator and the dot positions, so both scroll
     * together.
     */
    private val velocity = 54.dp()
    private val latticeSize = 16.dp()
    private val dotRadius = 2.5f.dp()
    private val bigDotRadius = 16.dp()
    /**
     * Opacity is 1 - fraction * 1.3, so a dot is fully transparent after about 77% of the way from
     * pointOffset to the bottom.
     */
    private val coefficientOpacity = 1.3f
    private val stringCircleRadius = 32.7.dp()
    /**
     * Latest animator value; onDraw uses it modulo latticeSize to shift the horizontal grid lines.
     */
    private var deltaH = 0
    /**
     * Lazy, so it is taken once from the height at first access; later size changes do not move
     * it. Example: height 700 gives 200.
     */
    private val pointOffset by lazy { (height / 3.5f).toInt() }

    /**
     * One gradient from the surface color to transparent, 56dp tall via setSize; onDraw draws it
     * at the top and, flipped, at the bottom to fade both edges.
     */
    private val maskDrawable by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(context.getColor(R.color.bg_surface), 0),
        ).apply { setSize(width, 56.dp()) }
    }

    private val widget1 by lazy { context.getDrawable(R.drawable.ic_tuner_widget1)!! }
    private val widget2 by lazy { context.getDrawable(R.drawable.ic_tuner_widget2)!! }
    private val widget3 by lazy { context.getDrawable(R.drawable.icon_check_fg_primary2)!! }

    /**
     * Tracks the current string and how many Perfect readings in a row it has had; hitting
     * coiledPerfectRightCount marks a final perfect point.
     */
    private var coiledPerfect = CoiledPerfect()
    private val coiledPerfectRightCount = 10

    private val points = mutableListOf<TunerPoint>()
    /**
     * Lazy because it needs height, which is why onAttachedToWindow starts it in a post.
     */
    private val animator by lazy {
        var duration = height

        // Rounds the range up to a multiple of latticeSize so the wrap from the end back to 0
        // leaves deltaH % latticeSize unchanged and the grid does not jump. Example: height 700
        // with a 48px lattice gives 720.
        while (duration % latticeSize != 0) {
            ++duration
        }

        ValueAnimator.ofInt(0, duration)
            .also {
                // Duration makes the value advance at velocity px/s. Example: 720px at 162px/s
                // gives 4444ms per loop.
                it.duration = (duration / velocity.toFloat() * 1000).toLong()
                it.interpolator = LinearInterpolator()
                it.repeatCount = ValueAnimator.INFINITE
                it.addUpdateListener {
                    onAnimFrame(it.animatedValue as Int)
                }
            }
    }

    /**
     * Running x-translation of the big dot; a new one cancels the previous.
     */
    private var animatorLastPoint: ValueAnimator? = null
    private val lastBigPointTranslationDurationMs = 50L

    /**
     * While this job is active, non-final readings cannot replace the big point.
     */
    private var lastStayBigPointTimeoutJob: Job? = null

    private var lastStayBigPoint: TunerPoint? = null
    var onLastStayPointChanged: ((TunerPoint) -> Unit)? = null

    var playPerfectSound = true
    private val symbolMargin = 1.dp()
    private var player: MediaPlayer? = null
    /**
     * Creates the player on first use and caches it; after a detach releases it, the next access
     * creates a new one.
     */
    private val mp get() = player ?: MediaPlayer.create(context, R.raw.tone_success).also { player = it }

    /**
     * Gates the big-dot x translation in addPoint; starts false.
     */
    private var enableTranslationAnim:Boolean = false
    /**
     * When set, onDraw draws this tone's circle and letter before the big point, so a current big
     * point covers it.
     */
    var residentTone:ResidentTone? = null
    set(value) {
        field = value
        postInvalidate()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.removeAllListeners()
        animator.cancel()
        coroutineScope?.cancel()
        player?.release()
        player = null
    }

    /**
     * Posting defers the first access to the lazy animator until after layout, so it reads a real
     * height.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        coroutineScope = MainScope()
        post {
            animator.start()
        }
    }

    private val fillPaint = Paint().apply {
        this.style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint = TextPaint(fillPaint).apply {
        textSize = context.resources.getDimensionPixelSize(R.dimen.font_27sp).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.poppins_extrabold)
    }

    private val textPaint2 = TextPaint(fillPaint)

    private val shapePaint = Paint().apply {
        this.style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 2.dp().toFloat()
    }

    private val shapeDashPaint = Paint(shapePaint).apply {
        strokeWidth = 1.dp().toFloat()
        pathEffect = DashPathEffect(
            floatArrayOf(2.dp().toFloat(), 2.dp().toFloat()),
            0f,
        )
    }

    /**
     * Draw order matters: grid, widgets, dots, resident tone, big point, then the masks last so
     * both fades cover everything.
     */
    override fun onDraw(canvas: Canvas) {
        //<editor-fold desc="draw lattice">
        fillPaint.color = context.getColor(R.color.bg_opacity_10)
        val halfWidth = width / 2f

        //draw vertical line for center position
        canvas.drawLine(halfWidth, 0f, halfWidth, height.toFloat(), fillPaint)
        var offset = latticeSize
        while (offset < halfWidth) {
            canvas.drawLine(halfWidth - offset, 0f, halfWidth - offset, height.toFloat(), fillPaint)
            canvas.drawLine(halfWidth + offset, 0f, halfWidth + offset, height.toFloat(), fillPaint)
            offset += latticeSize
        }

        //draw horizon line, moving
        offset = deltaH % latticeSize
        // Lines start deltaH % latticeSize below the top and step down, so as deltaH grows the
        // grid appears to move downward.
        while (offset <= height) {
            canvas.drawLine(0f, offset.toFloat(), width.toFloat(), offset.toFloat(), fillPaint)
            offset += latticeSize
        }
        //</editor-fold desc="draw lattice">

        // draw widget
        widget1.setBounds(
            25.dp(),
            62.dp(),
            25.dp() + widget1.intrinsicWidth,
            62.dp() + widget1.intrinsicHeight,
        )
        widget1.draw(canvas)

        widget2.setBounds(
            width - widget2.intrinsicWidth - 25.dp(),
            62.dp(),
            width - 25.dp(),
            62.dp() + widget2.intrinsicHeight,
        )
        widget2.draw(canvas)

        // draw points
        for (point in points) {
            // A null appraisal leaves the color from the previous dot or the grid, so such a dot
            // takes that color.
            point.result.appraise()?.let { appraise ->
                fillPaint.color = AppraiseColor[appraise]!!
            }
            // Example: height 700, pointOffset 200, yOffset 450 gives 1 - 250/500 * 1.3 = 0.35
            // opacity; values below 0 clamp to 0.
            fillPaint.color = fillPaint.color.withOpacity(
                max(
                    0f,
                    1 - (point.yOffset - pointOffset).toFloat() / (height - pointOffset) * coefficientOpacity,
                ),
            )
            // A dot whose x is being animated is not drawn as a small dot until its translation
            // ends.
            if (!point.isAnimating) {
                canvas.drawCircle(
                    point.xOffset.toFloat(),
                    point.yOffset.toFloat(),
                    dotRadius.toFloat(),
                    fillPaint,
                )
            }
        }

        residentTone?.let {
            drawResidentToneArea(canvas, it)
        }

        // The big point shows only when its reading has an appraisal.
        val appraise = lastStayBigPoint?.result?.appraise()
        if (null != appraise) {
            fillPaint.color = getContext().getColor(R.color.bg_surface)
            canvas.drawCircle(
                halfWidth,
                pointOffset.toFloat(),
                stringCircleRadius.toFloat(),
                fillPaint,
            )
            // A final perfect point shows a solid ring with the check icon and no letter; other
            // points show a dashed ring, a big dot at their x and the letter.
            if (lastStayBigPoint!!.isFinalPerfectPoint) {
                shapePaint.color = AppraiseColor[appraise]!!
                canvas.drawCircle(
                    halfWidth,
                    pointOffset.toFloat(),
                    stringCircleRadius.toFloat(),
                    shapePaint,
                )
                val x = halfWidth.toInt() - widget3.intrinsicWidth / 2
                val y = pointOffset - widget3.intrinsicHeight / 2
                widget3.setBounds(
                    x,
                    y,
                    x + widget3.intrinsicWidth,
                    y + widget3.intrinsicHeight,
                )
                widget3.draw(canvas)
            } else {
                // The dashed ring uses the appraisal color only for Perfect and the slight
                // deviations; larger deviations get the disabled color.
                shapeDashPaint.color = when(appraise) {
                    V5TunerResult.Appraise.Perfect,V5TunerResult.Appraise.ToneUpSlightly, V5TunerResult.Appraise.ToneDownSlightly->{
                        AppraiseColor[appraise]!!
                    }
                    else -> {
                        context.getColor(R.color.fg_disabled)
                    }
                }

                canvas.drawCircle(
                    halfWidth,
                    pointOffset.toFloat(),
                    stringCircleRadius.toFloat(),
                    shapeDashPaint,
                )
                fillPaint.color = AppraiseColor[appraise]!!
                canvas.drawCircle(
                    lastStayBigPoint!!.xOffset.toFloat(),
                    pointOffset.toFloat(),
                    bigDotRadius.toFloat(),
                    fillPaint,
                )


                // tone symbol
                val string = stringToneText(lastStayBigPoint!!.currentTunerStrings, lastStayBigPoint!!.result.tunerMode)
                // A null text becomes an empty string, which drawToneLetter rejects by its length
                // check.
                drawToneLetter(canvas, string ?: "")
            }
        }

        // The same drawable is reused, so its orientation is set before each draw; the bottom pass
        // is flipped to fade the other way.
        maskDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        maskDrawable.setBounds(0, 0, width, maskDrawable.intrinsicHeight)
        maskDrawable.draw(canvas)
        maskDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
        maskDrawable.setBounds(
            0,
            height - maskDrawable.intrinsicHeight,
            width,
            height,
        )
        maskDrawable.draw(canvas)
    }

    /**
     * Accepts only 2 or 3 characters: the first is drawn as the letter, the second as a symbol
     * when the length is 3, and the last is never drawn. Letter and symbol are centered together
     * on the big circle.
     */
    private fun drawToneLetter(canvas: Canvas, string: String) {
        if (string.length !in 2..3) return
        val pos = PointF(width / 2f, pointOffset.toFloat())
        textPaint.color = getContext().getColor(R.color.fg_primary)
        textPaint2.color = getContext().getColor(R.color.fg_primary)

            val text = string.substring(0, 1)
            val textSize = text.measureText(textPaint)
            val desect = textPaint.fontMetrics.descent
            val isHaveSymbol = string.length >= 3
            val symbolText = if (isHaveSymbol) string.substring(1, 2) else ""
            symbolText.equals("\u266f", true).let {
                if (it) {
                    textPaint2.textSize = 15.6.sp().toFloat()
                    textPaint2.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                } else {
                    textPaint2.textSize = 20.8.sp().toFloat()
                    textPaint2.typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
                }
                val symbolSize = if (isHaveSymbol) symbolText.measureText(textPaint2) else Size(0, 0)
                // The margin counts only when a symbol is drawn, so a lone letter stays centered.
                val totalWidth = textSize.width + symbolSize.width + if (isHaveSymbol) symbolMargin else 0
                val startX = pos.x - totalWidth / 2f

                // Baseline at center - descent + height/2 centers the letter's measured box
                // vertically on the circle.
                canvas.drawText(
                    text,
                    startX,
                    pos.y - desect + textSize.height / 2f,
                    textPaint,
                )
                // The symbol is placed from the top of the circle: its baseline is one symbol
                // height below it, or 1.6 heights for the other symbol.
                val baseY = pos.y - stringCircleRadius
                if (isHaveSymbol) {
                    canvas.drawText(
                        symbolText,
                        startX + symbolMargin + textSize.width,
                        baseY + if (it) symbolSize.height.toFloat() else symbolSize.height * 1.6f,
                        textPaint2,
                    )
                }
            }
        }

    /**
     * Shows the resident tone as the big circle with a disabled-color dashed ring and its letter,
     * without any dot.
     */
    private fun drawResidentToneArea(canvas: Canvas, tone: ResidentTone) {
        val halfWidth = width / 2f
        fillPaint.color = getContext().getColor(R.color.bg_surface)
        canvas.drawCircle(
            halfWidth,
            pointOffset.toFloat(),
            stringCircleRadius.toFloat(),
            fillPaint,
        )

        shapeDashPaint.color = getContext().getColor(R.color.fg_disabled)

        canvas.drawCircle(
            halfWidth,
            pointOffset.toFloat(),
            stringCircleRadius.toFloat(),
            shapeDashPaint,
        )

        // tone symbol
        val string = stringToneText(tone.strings, tone.tunerMode)
        drawToneLetter(canvas, string ?: "")
    }

    /**
     * Everything runs in post, so the points list and big-point state change only on the UI
     * thread, like the animator callbacks.
     */
    fun addPoint(result: V5TunerResult, currentStrings: V5TunerString.TString) {
        post {
            // count consecutive perfect results on the same string
            if (V5TunerResult.Appraise.Perfect == result.appraise() && coiledPerfect.string == result.tunerMode && coiledPerfect.coiledPerfectCount < coiledPerfectRightCount) {
                // A Perfect on the tracked string below the limit extends the run; the tenth makes
                // isFinalPerfectPoint true below.
                ++coiledPerfect.coiledPerfectCount
            } else if (coiledPerfect.string == result.tunerMode && coiledPerfect.coiledPerfectCount < coiledPerfectRightCount) {
                coiledPerfect = CoiledPerfect()
            } else {
                // Reached for a new string or once the count is already at the limit, whatever the
                // appraisal: the run restarts at 1, so after a final point the next reading starts
                // over.
                coiledPerfect.coiledPerfectCount = 1
                coiledPerfect.string = result.tunerMode
            }
            // The dot starts at pointOffset; onAnimFrame moves it down from its receivedTime.
            val point = TunerPoint(
                xOffset = computePointOffsetX(result),
                yOffset = pointOffset,
                isAnimating = false,
                receivedTime = System.currentTimeMillis(),
                result = result,
                currentTunerStrings = currentStrings,
                isFinalPerfectPoint = coiledPerfectRightCount == coiledPerfect.coiledPerfectCount
            )
            // Readings without an appraisal add no dot and no sound, yet can still become the big
            // point, which onDraw then hides.
            if (result.appraise() != null) {
                points.add(point)
                lastStayBigPoint?.let {
                    if(enableTranslationAnim) {
                        performLastBigPointXTranslationAnimation(it, point)
                    }
                }
                if (playPerfectSound) {
                    // The success sound plays only for a final perfect point and not while it is
                    // already playing.
                    if (!mp.isPlaying && point.isFinalPerfectPoint)
                        mp.start()
                }
            }

            //update big point
            if(point.isFinalPerfectPoint) {
                // A final perfect point always replaces the big point and holds it for 2000ms.
                updateLastBigPoint(point, 2000)
            } else {
                // Without an active hold, slight deviations hold for 1000ms and other readings
                // replace the big point with no hold.
                if (!(lastStayBigPointTimeoutJob?.isActive ?: false)) {
                    if (result.appraise() == V5TunerResult.Appraise.ToneUpSlightly || result.appraise() == V5TunerResult.Appraise.ToneDownSlightly) {
                        updateLastBigPoint(point, 1000)
                    } else {
                        updateLastBigPoint(point)
                    }
                }

            }

            postInvalidate()
        }
    }

    /**
     * Sets and reports the big point; with a positive stay time it restarts a job that waits and
     * redraws, and whose activity is what blocks replacement in addPoint.
     */
    private fun updateLastBigPoint(newPoint: TunerPoint, stayTimeMs: Long = 0) {
        lastStayBigPoint = newPoint
        onLastStayPointChanged?.invoke(newPoint)

        if (stayTimeMs > 0) {
            lastStayBigPointTimeoutJob?.cancel()
            lastStayBigPointTimeoutJob = coroutineScope?.launch {
                delay(stayTimeMs)
                postInvalidate()
            }
        }
    }

    /**
     * Positions come from wall-clock time since receipt, not the animator value, so frame timing
     * does not change speed. Example: a dot 2s old at 162px/s sits 324px below pointOffset.
     * removeIf both updates each dot and drops those past the bottom.
     */
    private fun onAnimFrame(value: Int) {
        deltaH = value

        //remove out-screen points
        points.removeIf {
            it.yOffset = pointOffset + ((System.currentTimeMillis() - it.receivedTime) / 1000f * velocity).toInt()
            it.yOffset > height
        }

        postInvalidate()
    }

    /**
     * Slides the new point's x from the previous big point's x over 50ms; isAnimating hides its
     * small dot in onDraw until the end.
     */
    private fun performLastBigPointXTranslationAnimation(
        fromPoint: TunerPoint,
        toPoint: TunerPoint,
    ) {
        animatorLastPoint?.cancel()

        animatorLastPoint = ValueAnimator.ofInt(fromPoint.xOffset, toPoint.xOffset)
            .also {
                it.duration = lastBigPointTranslationDurationMs
                it.addUpdateListener { va ->
                    toPoint.xOffset = va.animatedValue as Int
                }
                it.doOnEnd {
                    toPoint.isAnimating = false
                }
                it.start()
                toPoint.isAnimating = true
            }
    }

    /**
     * Scales the reading by 1/150 of half the width from center. Example: width 1080 and result 75
     * give 540 + 0.5 * 540 = 810; -150 gives 0, and larger magnitudes fall outside the view.
     */
    private fun computePointOffsetX(result: V5TunerResult): Int {
        val centerX = (width / 2)
        val xDelta = result.result / 150f

        if (xDelta == 0f) return centerX

        return (centerX + xDelta * centerX).toInt()
    }

    @SuppressLint("UseKtx")
    private fun String.measureText(paint: TextPaint): Size {
        val width = paint.measureText(this).toInt()
        val staticLayout = StaticLayout.Builder
            .obtain(this, 0, this.length, paint, width)
            .setIncludePad(false)
            .build()
        return Size(staticLayout.width, staticLayout.height)
    }
}
