package com.quavorio.product.setting

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the settings rows by the bottom margin each row bean asks for.
 */
class SettingsRecyclerViewDecoration(private val adapter: ProductSettingAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.bottom = adapter.getItemBottomMarginPx(position)
    }
}
