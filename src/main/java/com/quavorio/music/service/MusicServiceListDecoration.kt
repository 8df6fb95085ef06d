/*
 * Spaces the music service rows by their adapter position; the pixel sizes are converted from dp
 * once and shared by every instance.
 */
package com.quavorio.music.service

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.quavorio.BaseAdapter

/**
 * Gaps of the music service list: 8dp between the rows and 20dp under the last one.
 */
class MusicServiceListDecoration(private val adapter: BaseAdapter<*, *>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0, and -1 for a view no longer in the adapter, get no top gap.
        outRect.top = if (position <= 0) 0 else dimen8dp
        // Reads the count of the adapter passed in, so that adapter must be the one backing this
        // list.
        outRect.bottom = if (position == adapter.itemCount - 1) dimen20dp else 0
    }

    companion object {
        private val dimen8dp = SizeUtils.dp2px(8f)
        private val dimen20dp = SizeUtils.dp2px(20f)
    }
}
