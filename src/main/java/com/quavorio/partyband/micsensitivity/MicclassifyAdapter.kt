/*
 * Shows the mic classify entries, one per MicClassifyBean, in a RecyclerView. Each list the view
 * model emits goes through the differ, which backs the item count and binding. The list is then
 * scrolled to its checked entry, and taps go to each bean's callback.
 */
package com.quavorio.partyband.micsensitivity

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.RecycleItemMicsensitivityMicclassifyBinding
import com.quavorio.partylight.util.generateSimpleDiffer

class MicclassifyAdapter(private val activity: MicSensitivityActivity) : RecyclerView.Adapter<MicclassifyAdapter.ViewHolder>() {
	private val differ = generateSimpleDiffer<MicClassifyBean>()

	init {
		activity.vm.classifyList.observe(activity) { list ->
			differ.submitList(list)
			// scroll to the checked item once the list is laid out
			activity.binding.rcListClassify.post {
				kotlin.runCatching {
					// i is -1 when nothing is checked; runCatching discards any failure of the
					// scroll.
					val i = list.indexOfFirst { it.checked }
					activity.binding.rcListClassify.smoothScrollToPosition(i)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent)

	override fun getItemCount(): Int = differ.currentList.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val data = differ.currentList[position]
		// A bean without a brand is shown under the customization label.
		holder.binding.tittle.text = data.brand?.name ?: activity.getString(R.string.customization)
		// Checked entries get an inverse background with surface-colored text. The others get an
		// on-card background with secondary text.
		holder.binding.layoutBg.backgroundTintList = ColorStateList.valueOf(
			if (data.checked) holder.binding.root.context.getColor(R.color.bg_inverse)
			else holder.binding.root.context.getColor(R.color.bg_on_card)
		)
		holder.binding.tittle.setTextColor(ColorStateList.valueOf(
			if (data.checked) holder.binding.root.context.getColor(R.color.bg_surface)
			else holder.binding.root.context.getColor(R.color.fg_secondary)))
		holder.binding.root.setOnClickListener {
			data.onClickItem.invoke(data)
		}
	}

	inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycle_item_micsensitivity_micclassify, parent, false)) {
		val binding = RecycleItemMicsensitivityMicclassifyBinding.bind(itemView)
	}

}
