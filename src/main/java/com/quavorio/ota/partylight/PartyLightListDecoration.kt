package com.quavorio.ota.partylight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap above each group header of the PartyLight update list, except the first.
 */
class PartyLightListDecoration(private val adapter: PartyLightOtaListAdapter) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && position < adapter.itemCount && parent.getChildViewHolder(view) !is ItemViewHolder) {
            outRect.top = (GROUP_GAP_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    private companion object {
        const val GROUP_GAP_DP = 24
    }
}
