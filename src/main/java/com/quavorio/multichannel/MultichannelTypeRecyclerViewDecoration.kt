package com.quavorio.multichannel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.dp

/**
 * Gap between the rows of the multichannel type and device lists; none after the last row.
 */
class MultichannelTypeRecyclerViewDecoration(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1) {
            outRect.bottom = 12.dp()
        }
    }
}
