package com.quavorio.auracast

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.dp

/**
 * Gap between the cards of the horizontal nearby-device list; none after the last card.
 */
class AuraCastNearbyDeviceListDecoration(private val adapter: AuraCastNearbyDeviceAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1) {
            outRect.right = 12.dp()
        }
    }
}
