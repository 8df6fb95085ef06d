/*
 * Shows a list of mic model entries, one row per MicModelBean, in a RecyclerView. Each list the
 * activity's view model emits goes into the differ, whose current list then backs the item count
 * and binding. The list then scrolls to the checked row. Taps are passed back to each bean's own
 * callback.
 */
package com.quavorio.partyband.micsensitivity

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.RecycleItemMicsensitivityDefaultLevelBinding
import com.quavorio.partylight.util.generateSimpleDiffer

class MicSensitivityModelAdapter(private val activity: MicSensitivityActivity) : RecyclerView.Adapter<MicSensitivityModelAdapter.ViewHolder>() {
	private val differ = generateSimpleDiffer<MicModelBean>()

	init {

		activity.vm.modelList.observe(activity) {
			differ.submitList(it)
			// scroll to the checked item once the list is laid out
			activity.binding.rcListModels.post {
				kotlin.runCatching {
					// indexOfFirst gives -1 when no bean is checked; runCatching drops any
					// exception the scroll throws.
					val index = it.indexOfFirst { it.checked }
					activity.binding.rcListModels.smoothScrollToPosition(index)
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent)

	override fun getItemCount(): Int = differ.currentList.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val data = differ.currentList[position]
		val binding = holder.binding
		binding.root.run {
			// Order matters: a single row must hit the first case before position 0 does, so it
			// gets fully rounded corners. With three rows, row 0 gets the top shape, row 2 the
			// bottom one, and row 1 a flat card color.
			when {
				itemCount == 1 -> setBackgroundResource(R.drawable.radius_large_bg_card)
				position == 0 -> setBackgroundResource(R.drawable.radius_large_bg_card_top)
				position == itemCount - 1 -> setBackgroundResource(R.drawable.radius_large_bg_card_bottom)
				else -> setBackgroundColor(this@MicSensitivityModelAdapter.activity.getColor(R.color.bg_card))
			}
		}
		binding.tittle.text = data.model.name
		binding.ivCheckbox.setImageResource(if (data.checked) R.drawable.svg_icon_security_selected else R.drawable.svg_icon_security_unselected)
		binding.tittle.setTextColor(ColorStateList.valueOf(if (data.checked) binding.root.context.getColor(R.color.fg_activate)
		else binding.root.context.getColor(R.color.fg_secondary)))
		// The listener is set again on every bind, so a recycled row calls the bean it now shows.
		// A null onClickItem makes the tap do nothing.
		binding.root.setOnClickListener {
			data.onClickItem?.invoke(data)
		}
	}

	inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycle_item_micsensitivity_default_level, parent, false)) {
		val binding = RecycleItemMicsensitivityDefaultLevelBinding.bind(itemView)
	}
}
