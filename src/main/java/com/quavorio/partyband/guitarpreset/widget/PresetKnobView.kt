/*
 * Draws a round knob: a filled circle, a small rounded cursor swept across 270° by the value's
 * position in its range, the formatted value or an icon in the centre, and an optional border
 * ring. size selects a Decoration that fixes the view's pixel size, cursor, text size and border
 * width. Setters for colour, range and value redraw the view. Every touch event goes to
 * onTouchEventChange and is consumed.
 */
package com.quavorio.partyband.guitarpreset.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ColorUtils
import com.quavorio.dp
import com.quavorio.sp
import com.quavorio.bar.app.R

class PresetKnobView : View {

    var onTouchEventChange: ((event: MotionEvent) -> Unit)? = null

    /// 内容尺寸 视图尺寸决定了游标的尺寸
    var size = KnobSize.XS
        set(value) {
            // A size change alters both the measured dimensions and the drawing, so it needs a new
            // layout as well as a redraw.
            field = value
            requestLayout()
            postInvalidate()
        }

    /// 按钮颜色
    var color = ColorUtils.getColor(R.color.fg_inverse)
        set(value) {
            field = value
            postInvalidate()
        }

    // 内容颜色 包括游标颜色
    var contentColor = ColorUtils.getColor(R.color.fg_primary)
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * 默认百分比
     */
    var valueRange = 0..100
        set(value) {
            // A range is accepted only when first ≥ 0, last > 0 and last > first; for example,
            // 0..0 or 5..3 is ignored and the old range stays.
            if (value.first >= 0 && value.last > 0 && (value.last - value.first > 0)) {
                field = value
                // A value outside the new range resets to the range start: value 80 with a new
                // range of 0..50 becomes 0.
                if (value.first > this.value || this.value > value.last) {
                    this.value = valueRange.first
                }
                postInvalidate()
            }
        }

    var value = 0
        set(value) {
            // Out-of-range values are dropped silently; with range 0..10, setting 11 keeps the old
            // value.
            if (value !in valueRange) {
                return
            }
            field = value
            postInvalidate()
        }

    /**
     * 是否绘制边框, 修改后不会触发重绘
     */
    var showBorder: Boolean = false

    var borderColor = context.getColor(R.color.fg_inverse)
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * 标题的文字和字体大小等使用默认值, 如果需要修改就只能使用 drawable 或者其他方式显示
     */
    var valueFormatter: (value: Int) -> ValueFormatContent = {
        ValueFormatContent(it.toString(), null)
    }

    /**
     * The total sweep of the cursor in degrees, centred on the top of the knob.
     */
    private val valueRangeAngel = 270F
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    /**
     * Copies fillPaint's flags; this text size is replaced from the Decoration on each draw.
     */
    private val textPaint = TextPaint(fillPaint).apply {
        textSize = resources.getDimensionPixelSize(R.dimen.font_12sp).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The parent's specs are overridden, so the view is always the square from its Decoration, for
     * example 38 × 38 dp for XS.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val decoration = getDecoration()
        setMeasuredDimension(decoration.viewSize.width, decoration.viewSize.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        fillPaint.color = color
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, fillPaint)

        // The angle from the range start; range 0..100 with value 25 gives 67.5°.
        val cursorAngel = (value - valueRange.first) / (valueRange.last - valueRange.first).toFloat() * valueRangeAngel

        canvas.save()
        // Rotates by −(135 − angle): value 0 turns the cursor 135° counter-clockwise from the top,
        // 50 leaves it at the top, and 100 turns it 135° clockwise.
        canvas.rotate(-(valueRangeAngel / 2f - cursorAngel), width / 2f, height / 2f)
        val cursorSize = getDecoration().cursorSize
        val cursorMarginTop = getDecoration().cursorMargin

        fillPaint.color = contentColor
        // The cursor is a pill with a corner radius of half its width, drawn cursorMargin below
        // the top edge before rotation.
        canvas.drawRoundRect(width / 2f - cursorSize.width / 2f, cursorMarginTop.toFloat(), width / 2f + cursorSize.width / 2f, cursorMarginTop + cursorSize.height.toFloat(), cursorSize.width / 2f, cursorSize.width / 2f, fillPaint)
        canvas.restore()

        valueFormatter.invoke(value)?.also {

            it.text?.also { text ->
                textPaint.textSize = (getDecoration().contentTextSize).toFloat()
                textPaint.color = contentColor
                // The layout width equals the measured text width, so the text fits on one line
                // whose height can centre it.
                val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, textPaint.measureText(text).toInt())
                        .setIncludePad(false)
                        .build()
                // The baseline sits half the layout height below the centre, raised by the
                // descent, which centres the glyphs vertically.
                canvas.drawText(text, width / 2F - staticLayout.width / 2F, height / 2F + staticLayout.height / 2F - textPaint.fontMetrics.descent, textPaint)
            }

            // Text and icon are independent, so if both are set, both are drawn at the centre.
            it.iconResId?.also {
                context.getDrawable(it)?.also { drawable ->
                    val left = (width / 2F - drawable.intrinsicWidth / 2F).toInt()
                    val top = (height / 2F - drawable.intrinsicHeight / 2F).toInt()

                    drawable.setBounds(left, top, left + drawable.intrinsicWidth, top + drawable.intrinsicHeight)
                    drawable.draw(canvas)
                }
            }
        }

        if (showBorder) {
            strokePaint.strokeWidth = getDecoration().borderWidth.toFloat()
            strokePaint.color = borderColor
            // The radius is reduced by half the stroke width so the whole ring stays inside the
            // view bounds.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokePaint.strokeWidth / 2F, strokePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        onTouchEventChange?.invoke(event)
        // Returning true claims the gesture, so move and up events also reach the callback.
        return true
    }

    /**
     * A new Decoration is built on each call, and each size scales the cursor, margin and text
     * along with the view.
     */
    private fun getDecoration() = when (size) {
        KnobSize.XS -> Decoration(
                viewSize = Size(38.dp(), 38.dp()),
                cursorSize = Size(2.dp(), 4.dp()),
                cursorMargin = 2.dp(),
                contentTextSize = 14.sp(),
                borderWidth = 1.5.dp(),
        )
        KnobSize.S -> Decoration(
                viewSize = Size(56.dp(), 56.dp()),
                cursorSize = Size(3.dp(), 6.dp()),
                cursorMargin = 3.dp(),
                contentTextSize = 20.sp(),
                borderWidth = 1.5.dp(),
        )
        KnobSize.M -> Decoration(
                viewSize = Size(68.dp(), 68.dp()),
                cursorSize = Size(4.dp(), 8.dp()),
                cursorMargin = 4.dp(),
                contentTextSize = 26.sp(),
                borderWidth = 1.5.dp(),
        )
        KnobSize.L -> Decoration(
                viewSize = Size(105.dp(), 105.dp()),
                cursorSize = Size(6.dp(), 11.dp()),
                cursorMargin = 6.dp(),
                contentTextSize = 32.sp(),
                borderWidth = 1.5.dp(),
        )
    }
}
