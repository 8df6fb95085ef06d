package com.quavorio.auracast

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.dp

/**
 * Gap between the rows of the vertical "more nearby devices" list; none after the last row.
 */
class AuraCastMoreNearbyDeviceListDecoration(private val adapter: AuraCastMoreNearbyDeviceAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1) {
            outRect.bottom = 8.dp()
        }
    }
}
