/*
 * Draws a short tone name centered in a fixed 42dp square, with the first character large and, for
 * three-character names, the second character as a raised side symbol. Setting toneName or state
 * schedules a redraw, and state also swaps the background drawable. Glyph sizes come from
 * measuring each piece with an unpadded StaticLayout.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.quavorio.bar.app.R
import com.quavorio.dp
import com.quavorio.sp

class ToneView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Paint for the first character, semibold at the font_16sp dimension.
     */
    private val textPaint = TextPaint().apply {
        textSize = context.resources.getDimensionPixelSize(R.dimen.font_16sp).toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
    }
    /**
     * Its size and typeface are reassigned in onDraw before every use, so these starting values
     * only hold until the first draw.
     */
    private val textPaint2 = TextPaint().apply {
        textSize = 12.sp().toFloat()
        typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
    }
    /**
     * Gap in pixels between the first character and the side symbol, added to the width only when
     * a symbol is drawn.
     */
    private val symbolMargin = 2.dp()

    private val size = Size(42.dp(), 42.dp())

    var toneName: String? = null
        set(value) {
            field = value
            // postInvalidate lets the setter be called from threads other than the UI thread.
            postInvalidate()
        }

    var state: ToneViewState = ToneViewState.Normal
        set(value) {
            field = value
            updateBackground()
            postInvalidate()
        }

    private fun updateBackground() {
        setBackgroundResource(
            when (state) {
                ToneViewState.Normal -> R.drawable.radius_round_bg_on_card
                ToneViewState.Active -> R.drawable.radius_round_fg_primary
                ToneViewState.Highlight -> R.drawable.radius_round_bg_on_card_with_highlighted_stroke
            }
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Active draws text in the inverse color; Normal and Highlight both use fg_primary.
        val color = if (state == ToneViewState.Active) {
            context.getColor(R.color.fg_inverse)
        } else {
            context.getColor(R.color.fg_primary)
        }
        textPaint.color = color
        textPaint2.color = color
        toneName?.let {
            // Only two- or three-character names are drawn; a two-character name shows just its
            // first character, and a third character is never drawn.
            if (it.length in 2..<4) {
                val mainText = it.substring(0, 1)
                //第一个字符所在区域
                val mainTextSize = mainText.measureText(textPaint)
                // Baseline = center - descent + layoutHeight / 2 puts the unpadded text box's
                // bottom on center + layoutHeight / 2, so the box is vertically centered.
                val alignOffset = textPaint.fontMetrics.descent
                //有变音符号
                val hasSharp = it.length >= 3
                val sideText = if (hasSharp) it.substring(1, 2) else ""
                // A sharp is drawn at 12sp regular; any other second character gets 16sp semibold.
                val sideTextIsSharp = sideText.equals("♯", true)
                if (sideTextIsSharp) {
                    textPaint2.textSize = 12.sp().toFloat()
                    textPaint2.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                } else {
                    textPaint2.textSize = 16.sp().toFloat()
                    textPaint2.typeface = ResourcesCompat.getFont(context, R.font.poppins_semibold)
                }
                val symbolSize = if (hasSharp) sideText.measureText(textPaint2) else Size(0, 0)
                // Example: first width 20, symbol width 8, margin 2 gives 30, so drawing starts at
                // width / 2 - 15.
                val textWithSymbolWidth = mainTextSize.width + symbolSize.width + if (hasSharp) symbolMargin else 0
                val textWithSymbolStartX = width / 2f - textWithSymbolWidth / 2f
                canvas.drawText(
                    mainText,
                    textWithSymbolStartX,
                    height / 2f - alignOffset + mainTextSize.height / 2f,
                    textPaint
                )
                if (hasSharp) {
                    // The symbol's baseline is measured from the view's top, not its center: a
                    // sharp's sits at its layout height, other symbols at 1.3 times it.
                    canvas.drawText(
                        sideText,
                        textWithSymbolStartX + symbolMargin + mainTextSize.width,
                        if (sideTextIsSharp) symbolSize.height.toFloat() else 1.3f * symbolSize.height,
                        textPaint2
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view is always 42dp square.
        setMeasuredDimension(size.width, size.height)
    }

    private fun String.measureText(paint: TextPaint): Size {
        // The layout width is the text's own measured width and setIncludePad(false) drops font
        // padding, so the returned height spans just the text lines.
        val dynamicLayout = StaticLayout.Builder.obtain(this, 0, length, paint, paint.measureText(this).toInt())
            .setIncludePad(false)
            .build()
        return Size(dynamicLayout.width, dynamicLayout.height)
    }

    init {
        // The state setter does not run for its initial value, so the Normal background has to be
        // set here.
        updateBackground()
    }
}
