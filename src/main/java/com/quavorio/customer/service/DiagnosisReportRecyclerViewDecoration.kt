package com.quavorio.customer.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing of the speaker list of the diagnosis report: a gap between rows and a bottom margin
 * under the last one.
 */
class DiagnosisReportRecyclerViewDecoration(private val adapter: RecyclerView.Adapter<*>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) SizeUtils.dp2px(8f) else 0
        outRect.bottom = if (position == adapter.itemCount - 1) SizeUtils.dp2px(24f) else 0
    }
}
