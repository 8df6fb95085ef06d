/*
 * Draws a looper's track display and holds its recording state. Each take is a list of random bar
 * heights sized to fit the view width, drawn against drum bar outlines, a play or record cursor,
 * trim handles and second labels. Callers drive a state machine through the start, undo and reset
 * methods, which move lists between the base take (values1), the overdub (values2) and the take
 * being recorded (values3). updateCursorByFraction moves the cursor that the draw steps compare
 * against. Layout computes how many bars fit and the gap between them, and genValues needs that
 * count, so takes generated before the first layout come out empty; in the freehand playing state,
 * dragging a trim handle narrows the range and reports it through onFreehandTrim on release.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.quavorio.bar.app.R
import com.quavorio.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.ranges.ClosedFloatingPointRange

class LooperView : View {
    companion object {
        const val TAG = "LooperView"
        /**
         * Widens the trim handles' hit area four times horizontally about their centre, since
         * getTrimWidgetRect is called with only scaleX set; a 13 dp handle becomes 52 dp to touch.
         */
        const val TRIM_TOUCH_AREA_SCALE = 4f
        /**
         * Trim range as fractions of the value area width and of totalDurationMs; 0..1 means
         * untrimmed.
         */
        val DEFAULT_ACTIVE_RANGE = 0f..1f
        /**
         * Shortest span, in ms, that a drag may leave between trim start and end; at 60 000 ms
         * total that is a fraction of about 0.0167.
         */
        const val MIN_TRIM_DURATION_MS = 1_000

        /**
         * Bar count threshold at which changeDrumBarSize switches the value bar width between 3 dp
         * and 1.6 dp.
         */
        const val CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE = 8

        const val DEFAULT_DRUM_BAR_SIZE = 1
        const val DEFAULT_DURATION_MS = 60_000
    }

    private val recordCursorColor = -57055 // red2
    private val disableRed2Color = -9094868 // red2_60%
    private val cursorDrawW = 3.dp()
    /**
     * Width of one value bar; it changes only through setValueDrawW, so that spacing and takes are
     * recomputed with it.
     */
    private var valueDrawW = 3.dp()

    private val mainPaint = Paint()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = context.getColor(R.color.fg_primary)
        strokeWidth = 1.5.dp().toFloat()
    }
    private val strokePaint2 = Paint().apply {
        style = Paint.Style.STROKE
        color = context.getColor(R.color.fg_activate)
        strokeWidth = 2.dp().toFloat()
    }

    private val dashLinePaint: Paint by lazy {
        Paint().apply {
            color = context.getColor(R.color.bg_opacity_30)
            strokeWidth = 2.dp().toFloat()
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val textPaint: TextPaint = TextPaint().apply {
        textSize = context.resources.getDimensionPixelSize(R.dimen.font_12sp).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
        color = context.getColor(R.color.fg_secondary)
    }

    private val valueAreaHeight = 45.dp()
    private val startDrawValueX = 6.dp()
    private val drumBarRadius = 8.dp()

    /**
     * Range of random bar heights; the largest, 39 dp, still fits inside the 45 dp value area.
     */
    private val valueItemHeightRange = 6.dp()..39.dp()
    private val playCursorHeight = 70.dp()
    private val recordCursorDotHeight = 12.dp()
    private val recordCursorHeight = 124.dp()
    private val textAreaTopMargin = 16.dp()
    private val textAreaHeight = 18.dp()
    private val trimWidgetSize = Size(13.dp(), 67.dp())
    /**
     * Evaluated once, at first use, from the view height at that moment, and kept afterwards; with
     * the 158 dp height that onMeasure asks for, it is 94.8 dp.
     */
    private val freehandPlayValueCenterY by lazy {
        height * 0.6f
    }
    private val trimWidgetNormalLeft: Drawable by lazy {
        context.getDrawable(R.drawable.icon_trim_normal_left)!!
    }
    private val trimWidgetActiveLeft: Drawable by lazy {
        context.getDrawable(R.drawable.icon_trim_press_left)!!
    }
    private val trimWidgetNormalRight: Drawable by lazy {
        context.getDrawable(R.drawable.icon_trim_normal_right)!!
    }
    private val trimWidgetActiveRight: Drawable by lazy {
        context.getDrawable(R.drawable.icon_trim_press_right)!!
    }

    private val values1 = mutableListOf<Int>() // for first recorded value height
    private val values2 = mutableListOf<Int>() // for second recorded(overdub) value height
    private val values3 = mutableListOf<Int>() // for editing recorded value height
    /**
     * Only the start and reset methods change the state; each change schedules a redraw, so onDraw
     * picks the matching layout.
     */
    var state: LVState = LVState.Idle
        private set(value) {
            field = value
            postInvalidate()
        }
    private var drumBarSize = DEFAULT_DRUM_BAR_SIZE
    private var currentCursorX = startDrawValueX.toFloat()
    /**
     * Ignores zero, negative or unchanged values, so a redraw is scheduled only for a real change.
     */
    var totalDurationMs = DEFAULT_DURATION_MS
        set(value) {
            if (value != field && value > 0) {
                field = value
                postInvalidate()
            }
        }

    /**
     * Current trim range as fractions 0..1; drags move its ends, and resetRange restores the full
     * range.
     */
    private var trimRange = DEFAULT_ACTIVE_RANGE
    /**
     * Trim range at touch-down; drags are measured from it, and on release it is compared with
     * trimRange to decide whether to report.
     */
    private var lastTrimmingRange = DEFAULT_ACTIVE_RANGE

    private var isTrimingLeft = false

    private var isTrimingRight = false
    /**
     * X of the touch-down that started a trim drag; null outside a gesture.
     */
    private var lastTrimmingX: Float? = null

    /**
     * Width left after a startDrawValueX margin on each side, set in onLayout; zero before the
     * first layout.
     */
    private var valueAreaWidth = 0
    /**
     * Number of value bars that fit, and the gap in pixels between them, both from
     * computeSpaceAndMaxValueSize.
     */
    private var maxValueSize = 0
    private var space = .0f

    /**
     * Called after a freehand trim with the trimmed start/end in ms and the trimmed fraction range.
     */
    var onFreehandTrim: ((startMs: Int, endMs: Int, range: ClosedFloatingPointRange<Float>) -> Unit)? =
        null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    /**
     * Non-positive widths are ignored. Each non-empty take is regenerated with the new count, so
     * its heights change randomly; empty takes stay empty.
     */
    private fun setValueDrawW(new: Int) {
        if (new <= 0) {
            return
        }
        valueDrawW = new
        computeSpaceAndMaxValueSize()
        listOf(values1, values2, values3).filter { it.isNotEmpty() }.forEach { genValues(it) }
        postInvalidate()
    }

    /**
     * Finds the largest bar count whose gaps are at least 1.75 bar widths, then adds two. Example
     * with valueAreaWidth 300, bar width 3 and a 6 px margin: valueTotalW is 294, and the count
     * falls from 98 until 35 gives (294 − 105) / 36 = 5.25, the first gap not below 5.25. So
     * maxValueSize becomes 37 and space 5.25, and the last bar centre sits at 7.5 + 36 × 8.25 =
     * 304.5, inside the right edge at 306.
     */
    private fun computeSpaceAndMaxValueSize() {
        // With valueAreaWidth still 0, valueTotalW is −6 for a 3 px bar, so size starts at −2, the
        // loop is skipped, and maxValueSize ends as 0.
        val valueTotalW = valueAreaWidth - valueDrawW * 2
        var size =
            valueTotalW / valueDrawW
        var spaceW = 0f
        // reduce the value count until the gap between values is at least 1.75 value widths
        while (size >= 0 && spaceW < (valueDrawW * 1.75f)) {
            size -= 1
            spaceW =
                (valueTotalW - valueDrawW * size) / ((size + 1).toFloat())
        }
        size += 2
        maxValueSize = size
        space = spaceW
    }

    /**
     * Trim handles respond only in FreeHandPlaying; in every other state, touches go straight to
     * the base View handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state != LVState.FreeHandPlaying) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The left handle is checked first, so where the widened hit areas overlap, the
                // left one wins. Returning true claims the gesture, so the following MOVE and UP
                // events arrive here.
                if (getTrimWidgetRect(true, TRIM_TOUCH_AREA_SCALE).contains(
                        event.x,
                        event.y
                    )
                ) {
                    isTrimingLeft = true
                    lastTrimmingRange = trimRange
                    lastTrimmingX = event.x
                    return true
                }
                if (getTrimWidgetRect(false, TRIM_TOUCH_AREA_SCALE).contains(event.x, event.y)) {
                    isTrimingRight = true
                    lastTrimmingRange = trimRange
                    lastTrimmingX = event.x
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTrimingLeft) {
                    // if now lessthan 1s, then refuse to update trimRange.start
                    val newSelectRangeStart =
                        lastTrimmingRange.start + ((event.x - lastTrimmingX!!) / valueAreaWidth)
                    // The new start is the touch-down start plus the drag distance as a fraction
                    // of the value area, so the drag is measured from touch-down, not accumulated.
                    // It is rejected if it leaves less than MIN_TRIM_DURATION_MS before the end:
                    // with 60 000 ms total and end 1.0, a start of 0.99 leaves 600 ms and is
                    // dropped. Accepted starts are clamped at 0.
                    if ((trimRange.endInclusive - newSelectRangeStart) * totalDurationMs >= MIN_TRIM_DURATION_MS
                    ) {
                        trimRange =
                            max(newSelectRangeStart, 0f)..trimRange.endInclusive
                        postInvalidate()
                    }
                    return true
                } else if (isTrimingRight) {
                    val newSelectRangeEnd =
                        lastTrimmingRange.endInclusive + ((event.x - lastTrimmingX!!) / valueAreaWidth)
                    // Mirrors the left handle: the end must stay at least MIN_TRIM_DURATION_MS
                    // after the start, and it is clamped at 1.
                    if ((newSelectRangeEnd - trimRange.start) * totalDurationMs >= MIN_TRIM_DURATION_MS
                    ) {
                        trimRange =
                            trimRange.start..min(newSelectRangeEnd, 1f)
                        postInvalidate()
                    }
                    return true
                } else {
                    // No handle is held, so only the X is recorded and the event goes to the base
                    // handling.
                    lastTrimmingX = event.x
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            -> {
                // The callback fires only if the drag changed the range. Millisecond values
                // truncate fraction × total, so with 60 000 ms a start of 0.25 reports 15000.
                // Posting delays the call until after this event, and the callback reads trimRange
                // when it runs.
                if (isTrimingLeft || isTrimingRight) {
                    if (lastTrimmingRange != trimRange) {
                        lastTrimmingRange = trimRange
                        post {
                            onFreehandTrim?.invoke(
                                (trimRange.start * totalDurationMs).toInt(),
                                (trimRange.endInclusive * totalDurationMs).toInt(),
                                trimRange
                            )
                        }
                    }
                }
                // Flags are cleared on both UP and CANCEL, so a cancelled drag keeps and reports
                // the range it reached, just like a release.
                isTrimingLeft = false
                isTrimingRight = false
                lastTrimmingX = null
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only the inner width and spacing are recomputed here; existing takes keep their bar
        // count until regenerated.
        valueAreaWidth = width - (startDrawValueX * 2)
        computeSpaceAndMaxValueSize()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes straight from the spec size whatever its mode; height is fixed to the record
        // cursor plus the text band below it, 124 + 16 + 18 = 158 dp.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            recordCursorHeight + textAreaTopMargin + textAreaHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Baseline for the recorded takes sits above the label band, the margin, one cursor dot
        // and half the value area; at 158 dp height that is 158 − 18 − 16 − 12 − 22.5 = 89.5 dp.
        // The take in progress is drawn higher, at 12 + 22.5 = 34.5 dp, while recording drums and
        // while recording freehand over an existing take.
        val valueCenterY = height - textAreaHeight - textAreaTopMargin - recordCursorDotHeight - valueAreaHeight / 2f
        val remixValueCenterY = recordCursorDotHeight + valueAreaHeight / 2f
        when (state) {
            LVState.Idle -> {
                drawDashLine(canvas)
            }

            LVState.DrumRecording -> {
                drawValues(canvas, valueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                drawDrumBars(canvas, valueCenterY)
                drawValues(canvas, remixValueCenterY, values3, context.getColor(R.color.red_2), ValueAfterCursor.Hide)
                drawRecordCursor(canvas)
            }

            LVState.DrumPlaying -> {
                drawValues(canvas, valueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                if (values2.isNotEmpty()) {
                    drawValues(canvas, valueCenterY, values2, context.getColor(R.color.red_2), ValueAfterCursor.Disable, disableRed2Color)
                }
                drawDrumBars(canvas, valueCenterY)
                drawPlayCursor(canvas, valueCenterY)
            }

            LVState.FreeHandRecording -> {
                // When recording started from Idle, values3 is empty and the base take is the one
                // being recorded. It shows only up to the cursor, centred in the cursor's height,
                // with dots for the rest.
                if (values3.isEmpty()) {
                    drawValues(canvas, recordCursorHeight / 2f, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Hide)
                    drawDashLine(canvas, currentCursorX)
                } else {
                    drawValues(canvas, remixValueCenterY, values3, context.getColor(R.color.red_2), ValueAfterCursor.Hide)
                    drawValues(canvas, valueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                }
                drawRecordCursor(canvas)
            }

            LVState.FreeHandPlaying -> {
                drawValues(canvas, freehandPlayValueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                if (values2.isNotEmpty()) {
                    drawValues(canvas, freehandPlayValueCenterY, values2, context.getColor(R.color.red_2), ValueAfterCursor.Disable)
                }
                drawTrimWidgets(canvas)
                drawPlayCursor(canvas, freehandPlayValueCenterY)
            }

            // Counting down shows the record cursor fixed at the left margin while the play cursor
            // keeps moving.
            LVState.DrumCountingDown -> {
                drawValues(canvas, valueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                if (values2.isNotEmpty()) {
                    drawValues(canvas, valueCenterY, values2, context.getColor(R.color.red_2), ValueAfterCursor.Disable, disableRed2Color)
                }
                drawDrumBars(canvas, valueCenterY)
                drawPlayCursor(canvas, valueCenterY)
                drawRecordCursor(canvas, true)
            }

            LVState.FreehandCountingDown -> {
                drawValues(canvas, valueCenterY, values1, context.getColor(R.color.fg_primary), ValueAfterCursor.Disable)
                if (values2.isNotEmpty()) {
                    drawValues(canvas, valueCenterY, values2, context.getColor(R.color.red_2), ValueAfterCursor.Disable)
                }
                drawPlayCursor(canvas, valueCenterY)
                drawRecordCursor(canvas, true)
            }
        }

        // draw trim seconds
        String.format("%.2f", (trimRange.start * totalDurationMs) / 1000)
            .let { "${it}s" }
            .let { text ->
                canvas.drawText(
                    text,
                    (trimRange.start * valueAreaWidth) + startDrawValueX,
                    height.toFloat(),
                    textPaint
                )
            }
        // The start label is left-aligned at the trim start and the end label right-aligned to
        // finish at the trim end, both on the bottom edge and in every state. An end of 0.5 of 60
        // 000 ms reads 30.00s.
        String.format("%.2f", (trimRange.endInclusive * totalDurationMs) / 1000)
            .let { "${it}s" }
            .let { text ->
                val textW = textPaint.measureText(text)
                canvas.drawText(
                    text,
                    (trimRange.endInclusive * valueAreaWidth) + startDrawValueX - textW,
                    height.toFloat(),
                    textPaint
                )
            }
    }

    /**
     * Pressed-style handles and the active line colour are used whenever the range is narrower
     * than 0..1, whether or not a drag is in progress. The two lines join the handles along their
     * top and bottom edges, inset by half the stroke width so that the stroke stays within the
     * handle height.
     */
    private fun drawTrimWidgets(canvas: Canvas) {
        val left = Rect()
        // roundOut gives integer bounds covering the float rectangle, because Drawable bounds are
        // a Rect.
        getTrimWidgetRect(true).roundOut(left)
        val right = Rect()
        getTrimWidgetRect(false).roundOut(right)
        if (trimRange.start > 0 || trimRange.endInclusive < 1f) {
            trimWidgetActiveLeft.bounds = left
            trimWidgetActiveLeft.draw(canvas)
            trimWidgetActiveRight.bounds = right
            trimWidgetActiveRight.draw(canvas)
            strokePaint2.color = context.getColor(R.color.fg_activate)
        } else {
            trimWidgetNormalLeft.bounds = left
            trimWidgetNormalLeft.draw(canvas)
            trimWidgetNormalRight.bounds = right
            trimWidgetNormalRight.draw(canvas)
            strokePaint2.color = context.getColor(R.color.bg_on_card)
        }
        canvas.drawLine(
            left.right.toFloat(),
            left.top + strokePaint2.strokeWidth / 2f,
            right.left.toFloat(),
            left.top + strokePaint2.strokeWidth / 2f,
            strokePaint2
        )
        canvas.drawLine(
            left.right.toFloat(),
            left.bottom - strokePaint2.strokeWidth / 2f,
            right.left.toFloat(),
            left.bottom - strokePaint2.strokeWidth / 2f,
            strokePaint2
        )
    }

    /**
     * The left handle's left edge sits on the trim start and the right handle's right edge on the
     * trim end, so both handles lie inside the range. Scaling about the centre widens the
     * rectangle for hit tests: 13 dp at scale 4 becomes 52 dp, reaching 19.5 dp past each side.
     */
    private fun getTrimWidgetRect(
        isLeft: Boolean,
        scaleX: Float = 1f,
        scaleY: Float = 1f,
    ): RectF {
        val rect1 = if (isLeft) {
            RectF().apply {
                top = freehandPlayValueCenterY - trimWidgetSize.height / 2f
                bottom = top + trimWidgetSize.height
                left = (trimRange.start * valueAreaWidth) + startDrawValueX
                right = left + trimWidgetSize.width
            }
        } else {
            RectF().apply {
                top = freehandPlayValueCenterY - trimWidgetSize.height / 2f
                bottom = top + trimWidgetSize.height
                right = (trimRange.endInclusive * valueAreaWidth) + startDrawValueX
                left = right - trimWidgetSize.width
            }
        }
        val matrix = Matrix()
        matrix.setScale(
            scaleX,
            scaleY,
            rect1.centerX(),
            rect1.centerY()
        )
        val rect2 = RectF(rect1)
        matrix.mapRect(rect2)
        return rect2
    }

    private fun drawDashLine(
        canvas: Canvas,
        startX: Float = startDrawValueX.toFloat(),
    ) {
        val centerY = recordCursorHeight / 2f
        // A zero-length dash with the paint's round cap draws dots of the 2 dp stroke width every
        // 6 dp, using startX as the phase.
        dashLinePaint.pathEffect = DashPathEffect(floatArrayOf(0f, 6.dp().toFloat()), startX)
        canvas.drawLine(
            startX,
            centerY,
            startDrawValueX + valueAreaWidth.toFloat(),
            centerY,
            dashLinePaint
        )
    }

    /**
     * Lays the heights out left to right from startDrawValueX, stepping by valueDrawW + space.
     * Each height becomes a rounded bar centred on valueCenterY.
     */
    private fun drawValues(
        canvas: Canvas,
        valueCenterY: Float,
        values: List<Int>,
        color: Int,
        valueAfterCursor: ValueAfterCursor,
        disableColor: Int = context.getColor(R.color.fg_disabled),
    ) {
        var realLeft = startDrawValueX + valueDrawW / 2f

        values.forEach { value ->
            if (valueAfterCursor == ValueAfterCursor.Hide && realLeft > currentCursorX) {
                return
            }
            // Bars outside the trim range take fg_disabled ahead of the after-cursor rule, so
            // disableColor never applies to them.
            if (
                realLeft < (trimRange.start * valueAreaWidth) + startDrawValueX ||
                realLeft > (trimRange.endInclusive * valueAreaWidth) + startDrawValueX
            ) {
                mainPaint.color = context.getColor(R.color.fg_disabled)
            } else if (
                valueAfterCursor == ValueAfterCursor.Disable &&
                realLeft > currentCursorX
            ) {
                mainPaint.color = disableColor
            } else {
                mainPaint.color = color
            }
            canvas.drawRoundRect(
                realLeft - (valueDrawW / 2f),
                valueCenterY - (value / 2f),
                realLeft + (valueDrawW / 2f),
                valueCenterY + (value / 2f),
                valueDrawW.toFloat(),
                valueDrawW.toFloat(),
                mainPaint
            )
            realLeft += valueDrawW + space
        }
    }

    /**
     * The record cursor is a bar between two dots: the top dot is centred half a dot height down,
     * the bottom one half a dot above recordCursorHeight. isStatic pins it to startDrawValueX
     * instead of the moving cursor.
     */
    private fun drawRecordCursor(
        canvas: Canvas,
        isStatic: Boolean = false,
    ) {
        mainPaint.color = recordCursorColor
        val cursorX = if (isStatic) startDrawValueX.toFloat() else currentCursorX
        canvas.drawCircle(
            cursorX,
            recordCursorDotHeight / 2f,
            recordCursorDotHeight / 2f,
            mainPaint
        )
        canvas.drawCircle(
            cursorX,
            recordCursorHeight + (recordCursorDotHeight / 2f) - recordCursorDotHeight,
            recordCursorDotHeight / 2f,
            mainPaint
        )
        canvas.drawRect(
            cursorX - cursorDrawW / 2f,
            recordCursorDotHeight / 2f,
            cursorX + cursorDrawW / 2f,
            recordCursorHeight + (recordCursorDotHeight / 2f) - recordCursorDotHeight,
            mainPaint
        )
    }

    /**
     * Draws a cursorDrawW-wide rounded bar, playCursorHeight tall, at currentCursorX and centred
     * on the given take baseline.
     */
    private fun drawPlayCursor(
        canvas: Canvas,
        valueCenterY: Float,
    ) {
        mainPaint.color = context.getColor(R.color.fg_primary)
        canvas.drawRoundRect(
            currentCursorX - cursorDrawW / 2f,
            valueCenterY - playCursorHeight / 2f,
            currentCursorX + cursorDrawW / 2f,
            valueCenterY + playCursorHeight / 2f,
            cursorDrawW.toFloat(),
            cursorDrawW.toFloat(),
            mainPaint
        )
    }

    /**
     * Draws one rounded outline per drum bar across the value area;
     * bars starting at or before the cursor use the primary color, the rest the disabled color.
     */
    private fun drawDrumBars(
        canvas: Canvas,
        valueCenterY: Float,
    ) {
        // Each bar gets an equal share of the value width, so 300 px and 4 bars give 75 px each.
        // Bars after the first start one stroke width later, so adjacent outlines do not overlap.
        val segmentW = valueAreaWidth / drumBarSize.toFloat()
        var lastLeft = 0f
        repeat(drumBarSize) { index ->
            val left = (startDrawValueX + lastLeft).toFloat()
            val right = (startDrawValueX + lastLeft + segmentW).toFloat()
            // A bar counts as passed once its left edge is at or before the cursor.
            strokePaint.color = if (left > currentCursorX) {
                context.getColor(R.color.fg_disabled)
            } else {
                context.getColor(R.color.fg_primary)
            }
            canvas.drawRoundRect(
                if (index == 0) left else strokePaint.strokeWidth + left,
                valueCenterY - valueAreaHeight / 2f,
                right,
                valueCenterY + valueAreaHeight / 2f,
                drumBarRadius.toFloat(),
                drumBarRadius.toFloat(),
                strokePaint
            )
            lastLeft += segmentW
        }
    }

    private fun resetRange() {
        trimRange = DEFAULT_ACTIVE_RANGE
        postInvalidate()
    }

    /**
     * Fills the list with maxValueSize random heights from valueItemHeightRange, 6 to 39 dp
     * inclusive; with maxValueSize 0 the list ends empty.
     */
    private fun genValues(array: MutableList<Int>) {
        array.clear()
        repeat(maxValueSize) {
            array.add(Random.nextInt(valueItemHeightRange))
        }
    }

    /**
     * The overdub becomes the new base take and is then emptied; with no overdub, the base is left
     * as it is.
     */
    private fun mergeValue2ToValue1IfAvailable() {
        if (values2.isNotEmpty()) {
            values1.clear()
            values1.addAll(values2)
            values2.clear()
        }
    }

    /**
     * Maps 0..1 onto the value area, so 0.5 over 300 px with a 6 px margin puts the cursor at 156.
     * The fraction is not clamped.
     */
    fun updateCursorByFraction(fraction: Float) {
        currentCursorX = (fraction * valueAreaWidth) + startDrawValueX
        postInvalidate()
    }

    /**
     * Only while playing, discards the overdub and restores the full trim range.
     */
    fun undo() {
        when (state) {
            LVState.DrumPlaying, LVState.FreeHandPlaying -> {
                values2.clear()
                resetRange()
                postInvalidate()
            }

            else -> {}
        }
    }

    /**
     * From Idle, a fresh base take is generated and the others emptied. After recording or
     * counting down, the recorded take is copied into the overdub. Other states are ignored.
     */
    fun startDrumPlay() {
        when (state) {
            LVState.Idle,
            LVState.DrumRecording,
            LVState.DrumCountingDown,
            -> {
                if (state == LVState.Idle) {
                    genValues(values1)
                    values2.clear()
                    values3.clear()
                } else {
                    // keep the new recording as the overdub values
                    values2.clear()
                    values2.addAll(values3)
                }
                postInvalidate()
                state = LVState.DrumPlaying
            }

            else -> {}
        }
    }

    /**
     * A new take is generated in values3, and any earlier overdub is folded into the base first,
     * so the base holds the earlier takes during recording.
     */
    fun startDrumRecord() {
        when (state) {
            LVState.DrumPlaying, LVState.DrumCountingDown -> {
                genValues(values3)
                mergeValue2ToValue1IfAvailable()
                postInvalidate()
                state = LVState.DrumRecording
            }

            else -> {}
        }
    }

    /**
     * Allowed only from DrumPlaying; folds the overdub into the base before counting down.
     */
    fun startDrumCountingDown() {
        when (state) {
            LVState.DrumPlaying -> {
                mergeValue2ToValue1IfAvailable()
                state = LVState.DrumCountingDown
                postInvalidate()
            }

            else -> {}
        }
    }

    /**
     * Returns to Idle with empty takes, the full trim range, one drum bar, the cursor at the left
     * margin and a 60 000 ms duration. Value width and spacing are kept.
     */
    fun reset() {
        state = LVState.Idle
        values1.clear()
        values2.clear()
        values3.clear()
        resetRange()
        drumBarSize = DEFAULT_DRUM_BAR_SIZE
        currentCursorX = startDrawValueX.toFloat()
        totalDurationMs = DEFAULT_DURATION_MS
        postInvalidate()
    }

    /**
     * From Idle, the base is a fresh take and is itself the one being recorded. From freehand
     * playing or counting down, a new take goes into values3 over the merged base. The trim range
     * is reset in both cases.
     */
    fun startFreeHandRecord() {
        when (state) {
            LVState.Idle,
            LVState.FreeHandPlaying,
            LVState.FreehandCountingDown,
            -> {
                if (state == LVState.Idle) {
                    values2.clear()
                    values3.clear()
                    genValues(values1)
                } else {
                    genValues(values3)
                    mergeValue2ToValue1IfAvailable()
                }
                resetRange()
                postInvalidate()
                state = LVState.FreeHandRecording
            }

            else -> {}
        }
    }

    /**
     * The finished take is copied to the overdub, so it plays on top of the base and undo can
     * remove it.
     */
    fun startFreeHandPlay() {
        when (state) {
            LVState.FreeHandRecording, LVState.FreehandCountingDown -> {
                values2.clear()
                values2.addAll(values3)
                postInvalidate()
                state = LVState.FreeHandPlaying
            }

            else -> {}
        }
    }

    /**
     * Folds the overdub into the base and clears the trim before counting down.
     */
    fun startFreehandCountingDown() {
        when (state) {
            LVState.FreeHandPlaying -> {
                mergeValue2ToValue1IfAvailable()
                resetRange()
                state = LVState.FreehandCountingDown
                postInvalidate()
            }

            else -> {}
        }
    }

    /**
     * Runs later on the UI thread. The bar width changes only when the count crosses
     * CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE: 8 → 9 narrows it and 9 → 8 widens it, while 4 → 6 or 10 →
     * 16 keep it. A change regenerates the non-empty takes through setValueDrawW.
     */
    fun changeDrumBarSize(barSize: Int) {
        post {
            if (drumBarSize > CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE && barSize <= CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE) {
                // wider values for few bars
                setValueDrawW(3.dp())
            }
            if (drumBarSize <= CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE && barSize > CHANGE_VALUE_DRAW_W_DRUM_BAR_SIZE) {
                // narrower values for many bars
                setValueDrawW(1.6.dp())
            }
            drumBarSize = barSize
            postInvalidate()
        }
    }
}
