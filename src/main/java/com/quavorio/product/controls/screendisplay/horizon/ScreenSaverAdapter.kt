/*
 * Shows screen saver clock themes as tiles sized to fit two per row, one tile per ScreenSaverBean
 * given to the ListAdapter. Each bind sizes the tile from the screen width and picks a selected or
 * unselected drawable from a table keyed by the bean's idx. Taps are forwarded to the bean's
 * onItemClick. DiffUtil treats beans with the same clockTheme as the same tile and rebinds a tile
 * when equals reports a change.
 */
package com.quavorio.product.controls.screendisplay.horizon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemScreenSaverBinding
import com.quavorio.hkone.ScreenUtil

class ScreenSaverAdapter : ListAdapter<ScreenSaverBean, ScreenSaverAdapter.ViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        const val TAG = "ScreenSaverAdapter"

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ScreenSaverBean>() {
            override fun areItemsTheSame(
                oldItem: ScreenSaverBean,
                newItem: ScreenSaverBean
            ): Boolean {
                // Because identity is clockTheme, a tile whose selection flips is rebound in place
                // rather than removed and reinserted.
                return oldItem.clockTheme == newItem.clockTheme
            }

            override fun areContentsTheSame(
                oldItem: ScreenSaverBean,
                newItem: ScreenSaverBean
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Maps idx 0 to 7 to a pair of drawables, where first is the unselected drawable and
         * second is the selected one.
         */
        private val clockThemeRes = mapOf(
            0 to Pair(R.drawable.svg_icon_clock_theme_1_unselected, R.drawable.svg_icon_clock_theme_1_selected),
            1 to Pair(R.drawable.svg_icon_clock_theme_2_unselected, R.drawable.svg_icon_clock_theme_2_selected),
            2 to Pair(R.drawable.svg_icon_clock_theme_3_unselected, R.drawable.svg_icon_clock_theme_3_selected),
            3 to Pair(R.drawable.svg_icon_clock_theme_4_unselected, R.drawable.svg_icon_clock_theme_4_selected),
            4 to Pair(R.drawable.svg_icon_clock_theme_5_unselected, R.drawable.svg_icon_clock_theme_5_selected),
            5 to Pair(R.drawable.svg_icon_clock_theme_6_unselected, R.drawable.svg_icon_clock_theme_6_selected),
            6 to Pair(R.drawable.svg_icon_clock_theme_7_unselected, R.drawable.svg_icon_clock_theme_7_selected),
            7 to Pair(R.drawable.svg_icon_clock_theme_8_unselected, R.drawable.svg_icon_clock_theme_8_selected)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_screen_saver, parent, false)
        ) {
        private val binding = ItemScreenSaverBinding.bind(itemView)

        fun bindTo(model: ScreenSaverBean) {
            val spaceObj = ScreenUtil.dip2px(Utils.getApp(), 12f)
            val padding = ScreenUtil.dip2px(Utils.getApp(), 16f)
            // two items per row, sharing the screen width minus side padding and the gap between them
            val w = ((ScreenUtil.getScreenWidth(Utils.getApp()) - padding * 2 - spaceObj) / 2)
            // Height is the width divided by 1.78 and truncated. For example, with a 1080 px
            // screen, 48 px padding and a 36 px gap, w = (1080 - 96 - 36) / 2 = 474 and h = 266.
            val h = (w / 1.78).toInt()
            val lp = itemView.layoutParams
            // The size is applied only when the view already has layout params, and assigning them
            // back makes the view lay out again at the new size.
            lp?.let {
                it.width = w
                it.height = h
                itemView.layoutParams = it
            }

            // An idx with no entry in the table leaves the background untouched.
            clockThemeRes[model.idx]?.let {
                binding.ivClockTheme.setBackgroundResource(if (model.isSelected) it.second else it.first)
            }

            // The listener is replaced on every bind, so a recycled tile reports the bean it now
            // shows. A null onItemClick makes taps do nothing.
            binding.root.setOnClickListener {
                model.onItemClick?.invoke(model)
            }
        }
    }
}
