/*
 * Draws a solid bar `height` pixels tall under each visible child of a RecyclerView, and reserves
 * that same space below every item so the bar fills a gap instead of covering content. Each bar
 * runs from the parent's left padding plus `leftMargin` to its right edge minus right padding and
 * `rightMargin`.
 */
package com.quavorio.partyband.guitarpreset

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.dp

class SimpleDividerItemDecoration(
    @ColorInt private val color: Int,
    private val leftMargin: Int = 0,
    private val rightMargin: Int = 0,
    private val height: Int = 0.5.dp(),
    private val showLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * One anti-aliased Paint is built once in the divider colour and reused for every bar on every
     * frame.
     */
    private val paint = Paint().apply {
        color = this@SimpleDividerItemDecoration.color
        isAntiAlias = true
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + leftMargin
        val right = parent.width - parent.paddingRight - rightMargin
        // Index of the last child that gets a divider
        val childCount = if (showLastDivider) parent.childCount - 1 else parent.childCount - 2
        // With 5 children and showLastDivider false, the range is 0..3, so the fifth child gets no
        // bar; with no children, 0..-1 or 0..-2 is empty and nothing is drawn.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the child's bottom margin, inside the space that getItemOffsets
            // adds.
            val top = child.bottom + params.bottomMargin
            val bottom = top + height
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Space is reserved under every item, the last one included, whatever showLastDivider is
        // set to.
        outRect.set(0, 0, 0, height)
    }

}
