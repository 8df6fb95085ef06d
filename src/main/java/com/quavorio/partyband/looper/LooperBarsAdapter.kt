/*
 * Shows LooperBars items as text cells in a RecyclerView. refresh hands each new list to an async
 * differ, and the count and bind methods read from that differ, then scrolls toward the selected
 * item. Each cell shows the bar value, mirrors its selected and enabled flags, and takes its text
 * color from those two flags.
 */
package com.quavorio.partyband.looper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.BaseVBViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemLooperBarsLayoutBinding
import com.quavorio.partylight.util.generateSimpleDiffer

class LooperBarsAdapter(val context: Context, val rv: RecyclerView) : RecyclerView.Adapter<BaseVBViewHolder<ItemLooperBarsLayoutBinding>>() {

    private val differ: AsyncListDiffer<LooperBars> = generateSimpleDiffer<LooperBars>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<ItemLooperBarsLayoutBinding> {
        return BaseVBViewHolder(ItemLooperBarsLayoutBinding.inflate(LayoutInflater.from(parent.context)))
    }

    fun refresh(list: List<LooperBars>) {
        differ.submitList(list)
        // Posting delays the scroll to a later message on the view's queue, after submitList has
        // returned.
        rv.post {
            runCatching {
                // Scroll towards the half of the list that holds the selected item
                val index = list.indexOfFirst { it.isSelected }
                // With six items and the selected one at index 3, 3 >= 3 scrolls to the end. With
                // none selected the index is -1, so it scrolls to 0.
                if (index >= list.size / 2) {
                    rv.smoothScrollToPosition(list.size - 1)
                } else {
                    rv.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: BaseVBViewHolder<ItemLooperBarsLayoutBinding>, position: Int) {
        val bar = differ.currentList[position]
        holder.binding.tvValue.apply {
            text = "${bar.value}"
            isSelected = bar.isSelected
            isEnabled = bar.isEnable
            val color = if (bar.isEnable) {
                holder.binding.tvValue.setOnClickListener {
                    bar.onClick?.invoke(bar.value)
                }
                // Enabled cells use fg_inverse when selected and fg_secondary otherwise. Disabled
                // cells use bg_opacity_10 whether or not they are selected.
                if (bar.isSelected) this@LooperBarsAdapter.context.getColor(R.color.fg_inverse) else this@LooperBarsAdapter.context.getColor(R.color.fg_secondary)
            } else {
                this@LooperBarsAdapter.context.getColor(R.color.bg_opacity_10)
            }

            setTextColor(color)
        }
    }
}
