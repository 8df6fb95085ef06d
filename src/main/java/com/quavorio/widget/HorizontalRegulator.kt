/*
 * A touch-driven horizontal level picker for levels 0 to maxLevel. initLevelRects divides the
 * width into one equal cell per level. A press or drag maps its x position to a cell, updates
 * currentLevel, gives haptic feedback and reports onLevelUpdate; release or cancel reports onDone.
 * onDraw paints a rounded track, fills it up to the current cell and centres a small indicator in
 * that cell. levelRects must be built, on layout or by setMaxLevel, before a touch or a draw reads
 * it.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.bar.app.R

class HorizontalRegulator : View {

    private var paintLevelRect: RectF = RectF()
    private var paintIndicatorRect: RectF = RectF()
    var listener: Listener? = null
    /**
     * Corner radius of 8dp in pixels, shared by all three rounded shapes.
     */
    private val corner = SizeUtils.dp2px(16f / 2f).toFloat()
    private val paint: Paint = Paint()

    /**
     * Keys run from 0 to maxLevel, so every level that setCurrentLevel accepts has a cell.
     */
    private lateinit var levelRects: Map<Int, RectF>

    private var maxLevel = 32

    fun getMaxLevel(): Int {
        return maxLevel
    }

    /**
     * Does nothing when the value is unchanged or when the current maxLevel is not positive.
     * Otherwise the cells are rebuilt before the level is reset to 0, so onDraw finds a cell for
     * the level it reads.
     */
    fun setMaxLevel(maxLevel: Int) {
        if (maxLevel == this.maxLevel || this.maxLevel <= 0) return
        this.maxLevel = maxLevel
        initLevelRects()
        setCurrentLevel(0)
        postInvalidate()
    }


    private var currentLevel = 0
    fun getCurrentLevel() = currentLevel
    /**
     * Levels outside 0..maxLevel are ignored silently, and this setter never calls the listener.
     */
    fun setCurrentLevel(level: Int) {
        if (level == currentLevel) return
        if (0 <= level && level <= maxLevel) {
            currentLevel = level
            postInvalidate()
        }
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initLevelRects()
    }

    // Splits the width into maxLevel + 1 equal cells, one per level.
    private fun initLevelRects() {
        // Example: width 330 and maxLevel 32 give 33 cells of 10px each, so level 5 spans 50 to
        // 60.
        val gap = width.toFloat() / (maxLevel + 1)
        levelRects = (0..maxLevel).associateWith {
            val left = it * gap
            RectF(left, 0f, left + gap, height.toFloat()).apply {
                // Keeps float rounding from pushing the last cell past the view's right edge.
                if (right > width) {
                    right = width.toFloat()
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Keep the parent from intercepting this gesture.
        parent?.requestDisallowInterceptTouchEvent(true)

        return when (event.action) {
            // Returning true claims the gesture, so the MOVE and UP events that follow reach this
            // view.
            MotionEvent.ACTION_DOWN -> {
                computeNewLevel(event.x)

                true
            }

            MotionEvent.ACTION_MOVE -> {
                computeNewLevel(event.x)

                super.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Fires on every release or cancel, even when the level didn't change during the
                // gesture.
                listener?.onDone?.invoke(currentLevel)
                super.onTouchEvent(event)
            }

            else -> super.onTouchEvent(event)
        }
    }

    private fun computeNewLevel(x: Float) {
        levelRects[currentLevel]!!.also {
            val x = x.toInt()
            val currentLevelWidth = it.width()
            // All cells are equal, so x divided by the cell width is the cell index: x 57 with
            // width 10 gives level 5. The quotient is truncated to an Int.
            val offset = (x / currentLevelWidth).toInt()
            // A position left of 0, a position past the last cell, or the current cell changes
            // nothing: no redraw, no haptic feedback and no callback.
            if (offset < 0 || offset > maxLevel || currentLevel == offset) return
            setCurrentLevel(offset)
            postInvalidate()
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            listener?.onLevelUpdate?.invoke(currentLevel)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = resources.getColor(R.color.bg_on_card)

        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            corner,
            corner,
            paint
        )
        val rect = levelRects[currentLevel]!!
        // Both branches fill from the left edge to the current cell's right edge, because level
        // 0's cell already starts at 0.
        if (currentLevel == 0) {
            paintLevelRect.set(rect)
        } else {
            paintLevelRect.set(rect)
            paintLevelRect.left = 0f
        }

        paint.color = resources.getColor(R.color.fg_primary)

        canvas.drawRoundRect(
            paintLevelRect,
            corner,
            corner,
            paint
        )

        // Indicator size relative to the current level cell
        val width = rect.width() * 4 / 16
        val height = rect.height() * 12 / 45

        paintIndicatorRect.apply {
            left = rect.left + (rect.width() - width) / 2
            top = rect.top + (rect.height() - height) / 2
            right = left + width
            bottom = top + height
        }

        paint.color = resources.getColor(R.color.fg_inverse)
        canvas.drawRoundRect(
            paintIndicatorRect,
            corner,
            corner,
            paint
        )
    }

    /**
     * Both callbacks receive the level. Each defaults to doing nothing, so a caller can set just
     * one of them.
     */
    data class Listener(
        val onLevelUpdate: (Int) -> Unit = {},
        val onDone: (Int) -> Unit = {}
    )

    private fun init(attrs: AttributeSet?, defStyle: Int) {

    }
}
