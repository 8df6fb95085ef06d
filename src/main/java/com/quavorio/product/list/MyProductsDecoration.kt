/*
 * Sets product list spacing: 20dp on each side, 80dp above the first item, and 16dp below each
 * item, or 122dp below the last one while the mini players layout is visible.
 */
package com.quavorio.product.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

class MyProductsDecoration(val isMiniPlayersLayoutVisible: LiveData<Boolean>) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val totalCount = state.itemCount
        // The check also catches NO_POSITION (-1).
        outRect.top = if (position <= 0) dipToPx(80F, parent.context) else 0
        outRect.bottom = if (totalCount == position + 1 && isMiniPlayersLayoutVisible.value == true) {
            dipToPx(122F, parent.context)
        } else {
            dipToPx(16F, parent.context)
        }
        outRect.left = dipToPx(20F, parent.context)
        outRect.right = dipToPx(20F, parent.context)
    }

    private fun dipToPx(dipValue: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds half away from zero: 20dp at density 2.625 is 52.5, and adding 0.5 gives 53.
        return (dipValue * scale + 0.5f * if (dipValue >= 0) 1 else -1).toInt()
    }
}
