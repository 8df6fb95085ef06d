/*
 * Draws a horizontal ruler of `maxValue` tick marks across the view, with a larger, numbered tick
 * at every tenth position except the last. `init` reads the attributes and fixed sizes, and
 * `onLayout` spreads the gaps so the ticks fill the width between the side margins. The tick list
 * is built once and then placed again on every draw, because the x and y positions are set while
 * drawing.
 */
package com.quavorio.partyband.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quavorio.bar.app.R

class GuitarLooperTimeScaleView : View {
    private var maxValue = MAX_DEFAULT_VALUE

    private var scaleItemSmallWidth: Float = 0.0f
    private var scaleItemLargeWidth: Float = 0.0f
    private var scaleItemSmallHeight: Float = 0.0f
    private var scaleItemLargeHeight: Float = 0.0f
    private var verticalSpace: Float = 0f
    private var horizontalSpace: Float = 0f
    private var timeScaleItemList = mutableListOf<TimeScaleItemDrawer>()
    private var scaleItemColor: Int = 0
    private var leftRightSpace: Float = 0f;
    private var debug = false
    private var viewPortShowCount = 0
    private var textColor = 0

    private var paintText = Paint().apply {
        isAntiAlias = true
    }

    private var paintTimeScaleItem = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val attrsArray =
            context.obtainStyledAttributes(attrs, R.styleable.GuitarLooperTimeScaleView)
        // This read always overwrites the field's initial value. Without the attribute, the
        // fallback is MAX_DEFAULT_VALUE, which is 60 ticks.
        maxValue = attrsArray.getInt(R.styleable.GuitarLooperTimeScaleView_tsv_max, MAX_DEFAULT_VALUE)
        // Defaults to 60 when the attribute is absent.
        viewPortShowCount =
            attrsArray.getInt(R.styleable.GuitarLooperTimeScaleView_tsv_viewport_show_count, 60)
        debug = attrsArray.getBoolean(R.styleable.GuitarLooperTimeScaleView_tsv_debug, false)
        val textSize = attrsArray.getDimension(
            R.styleable.GuitarLooperTimeScaleView_tsv_text_size,
            10.0f.dp2px(context)
        )
        attrsArray.recycle()

        paintText.textSize = textSize
        scaleItemColor = context.getColor(R.color.common_white)
        textColor = context.getColor(R.color.common_white)
        scaleItemSmallWidth = 1.0f.dp2px(context)
        scaleItemLargeWidth = 2.0f.dp2px(context)
        scaleItemSmallHeight = 6.0f.dp2px(context)
        scaleItemLargeHeight = 8.0f.dp2px(context)
        verticalSpace = 7.0f.dp2px(context)

        horizontalSpace = 4.5f.dp2px(context)
        leftRightSpace = 10.0f.dp2px(context)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initData()
    }

    private fun initData() {
        // Total tick width, counting `maxValue / 10` ticks at the large width and the rest at the
        // small width.
        var surplusWidth = (this.maxValue / 10) * scaleItemLargeWidth +
                (this.maxValue - this.maxValue / 10) * scaleItemSmallWidth
        horizontalSpace =
            ((width) - leftRightSpace * 2 - surplusWidth) / (this.maxValue - 1)

        // Ticks are created only on the first layout; later layouts change only the gap, so a new
        // `maxValue` would not rebuild the list.
        if (timeScaleItemList.isEmpty()) {
            for (i in 0 until this.maxValue) {
                var timeScaleItem = TimeScaleItemDrawer()
                timeScaleItem.value = i + 1
                // Values run from 1 to maxValue. With maxValue 60, ticks 10 to 50 are large and
                // tick 60 stays small.
                if ((i + 1) % 10 == 0 && (i + 1) != maxValue) {
                    timeScaleItem.w = scaleItemLargeWidth
                    timeScaleItem.h = scaleItemLargeHeight
                } else {
                    timeScaleItem.w = scaleItemSmallWidth
                    timeScaleItem.h = scaleItemSmallHeight
                }
                timeScaleItemList.add(timeScaleItem);
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTimeScaleView(canvas);
        drawTimeWaveView(canvas)

        if (debug) {
            paintTimeScaleItem.style = Paint.Style.STROKE
            paintTimeScaleItem.color = Color.GREEN
            paintTimeScaleItem.strokeWidth = 2f;
            canvas.drawRect(
                0f,
                0f,
                this.width.toFloat(),
                this.height.toFloat(),
                paintTimeScaleItem
            )
        }
    }

    private fun drawTimeScaleView(canvas: Canvas):Float {
        var offX = leftRightSpace
        var offY = verticalSpace
        // The style is reset to FILL on every pass, because the debug outline in `onDraw` leaves
        // the shared paint set to STROKE.
        paintTimeScaleItem.style = Paint.Style.FILL
        timeScaleItemList.forEach {
            paintTimeScaleItem.color = scaleItemColor
            it.x = offX
            // Shorter ticks are centred vertically inside the band of the large tick's height;
            // with heights 8 and 6, a small tick sits 1 lower.
            it.y = offY + (scaleItemLargeHeight - it.h) / 2f
            offX += it.w + horizontalSpace
            it.draw(canvas, paintTimeScaleItem)

            // The label is centred on the tick's left x, and its baseline is placed below the band
            // by one more `verticalSpace` plus the text size.
            if (it.value % 10 == 0 && it.value != maxValue) {
                paintText.color = textColor
                paintText.textAlign = Paint.Align.CENTER
                paintText.strokeWidth = 2f
                canvas.drawText(
                    it.value.toString(), it.x,
                    offY + scaleItemLargeHeight + verticalSpace + paintText.textSize,
                    paintText
                )
            }
        }
        return offY;
    }

    private fun drawTimeWaveView(canvas: Canvas) {

    }


    /**
     * Holds one tick's position, size and value, and reuses a single RectF so that drawing creates
     * no objects; `x` and `y` must be set before `draw`.
     */
    class TimeScaleItemDrawer {
        var x: Float = 0.0f
        var y: Float = 0.0f
        private var rectF: RectF = RectF().apply {
            this.set(0F, 0F, 0F, 0F)
        }
        var w: Float = 0.0f
        var h: Float = 0.0f
        var value: Int = 0
            get
            set(value) {
                field = value;
            }

        fun draw(canvas: Canvas, paint: Paint) {
            rectF.set(x, y, x + w, y + h)
            // Using the width as the corner radius fully rounds the tick's ends.
            canvas.drawRoundRect(rectF, w, w, paint)
        }

    }

    companion object {
        const val TAG = "GuitarLooperTimeScaleView"
        const val MAX_DEFAULT_VALUE = 60
    }


}
