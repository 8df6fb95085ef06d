/*
 * Spaces the mini player rows: 8dp above every row except the first, and 20dp below the last row
 * when there is more than one row. The companion turns the same pixel sizes into list height
 * figures for a given row count.
 */
package com.quavorio.music.mini

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class MiniPlayersGroupDecoration(private val adapter: MiniPlayersAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // With 3 rows the tops are 0, 8dp and 8dp. A position past the last row also gets 0.
        outRect.top = if (0 == childAdapterPosition || childAdapterPosition > adapter.itemCount - 1) {
            0
        } else {
            dimen8dp
        }

        // With 3 rows the bottoms are 0, 0 and 20dp. A single row gets no bottom gap.
        outRect.bottom = if (adapter.itemCount <= 1 || childAdapterPosition < adapter.itemCount - 1) {
            0
        } else {
            dimen20dp
        }

        outRect.left = 0
        outRect.right = 0
    }

    companion object {
        private val dimen8dp = SizeUtils.dp2px(8f)
        private val dimen20dp = SizeUtils.dp2px(20f)
        private val dimen106dp = SizeUtils.dp2px(106f)

        /**
         * Returns dp2px(8) + dp2px(106) - dp2px(20) in pixels. Each term is converted on its own,
         * so the result can differ slightly from converting 94dp.
         */
        fun calculateItemsMinHeight() : Int {
            return dimen8dp + dimen106dp - dimen20dp
        }

        /**
         * 0 or fewer rows give 0, and 1 row gives the minimum height. 2 rows give 2 × (8dp +
         * 106dp) + 20dp + 8dp, which is 256dp worth of pixels.
         */
        fun calculateItemsMaxHeight(itemCount : Int) : Int {
            if (itemCount <= 0) {
                return 0
            }

            if (itemCount <= 1) {
                return calculateItemsMinHeight()
            } else {
                return itemCount * (dimen8dp + dimen106dp) + dimen20dp + dimen8dp
            }
        }
    }
}
