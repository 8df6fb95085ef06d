/*
 * Puts an 8 dp top inset on every phone number row except the first.
 */
package com.quavorio.customer.service

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing of the phone number picker: a gap between the numbers.
 */
class MultiPhoneNumberRecyclerViewDecoration(private val adapter: RecyclerView.Adapter<*>, context: Context) :
    RecyclerView.ItemDecoration() {
    private val gap = SizeUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The range skips the first row and the -1 returned for a view no longer in the adapter;
        // with 3 items, positions 1 and 2 get the gap.
        outRect.top = if (position in 1 until adapter.itemCount) gap else 0
    }
}
