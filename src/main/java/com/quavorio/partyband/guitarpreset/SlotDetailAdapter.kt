/*
 * Shows the view model's slot detail items in the activity's algorithm list, feeding each observed
 * list update through a differ. The first update also scrolls to the selected item. Cell and image
 * widths follow the view model's UI type when a holder is created. Binding draws the image, the
 * name and the selection highlight, and a tap passes the item to the view model's switch.
 */
package com.quavorio.partyband.guitarpreset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSlotDetailBinding
import com.quavorio.dp
import com.quavorio.partylight.util.generateSimpleDiffer

class SlotDetailAdapter(
    private val activity: SlotDetailActivity
) : RecyclerView.Adapter<SlotDetailAdapter.VH>() {
    private val differ = generateSimpleDiffer<SlotDetailItem>()
    private var needJumpToSelectedPosition = true
    init {
        // The observer reads activity.vm during construction, so the view model must already exist
        // when this adapter is created.
        activity.vm.slotDetailItems.observe(activity) {
            differ.submitList(it)
            autoJumpToSelectItem(it)
        }
    }

    class VH(val binding: ItemSlotDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemSlotDetailBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_slot_detail, parent, false)
        )
        binding.llContent.apply {
            updateLayoutParams {
                // The width is read only when a holder is created, not on each bind.
                width = when(activity.vm.uiType()){
                    UiAlgorithmType.Classic -> 83.dp()
                    UiAlgorithmType.Cab -> 131.dp()
                    UiAlgorithmType.Amp -> 131.dp()
                }
            }
        }
        binding.ivSlot.apply {
            updateLayoutParams {
                width = when(activity.vm.uiType()){
                    UiAlgorithmType.Classic -> 51.dp()
                    UiAlgorithmType.Cab -> 100.dp()
                    UiAlgorithmType.Amp -> 115.dp()
                }
            }
        }
        return VH(binding)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = differ.currentList[position]
        holder.binding.ivSlot.setImageResource(item.id.resIds().imgWithKnob)
        holder.binding.tvAlgorithmName.apply {
            text = activity.getString(item.id.resIds().name)
            // Inverse text color keeps the name readable on the filled highlight drawn for
            // selected rows.
            setTextColor(
                activity.getColor(
                    if (item.isSelect) R.color.fg_inverse else R.color.fg_primary
                )
            )
        }
        holder.binding.llContent.apply {
            background = if(item.isSelect) {
                activity.getDrawable(R.drawable.radius_8dp_fg_primary)
            }else{
                // A null background clears any highlight left on a recycled holder.
                null
            }
            // The listener is reset on every bind so it captures the item now at this position.
            setOnClickListener {
                activity.vm.switch(item)
            }
        }
    }

    // Scrolls to the first selected item, only on the first list update.
    private fun autoJumpToSelectItem(list: List<SlotDetailItem>) {
        if(!needJumpToSelectedPosition)return
        needJumpToSelectedPosition = false
        var index = -1
        // For isSelect values [false, true, true], index becomes 1.
        list.forEachIndexed { i, slotDetailItem ->
            if(index < 0 && slotDetailItem.isSelect){
                index = i
            }
        }
        // With no selected item, the flag is already cleared, so no later update retries the
        // scroll.
        if(index < 0)return
        with(activity.binding.rvAlgorithmList){
            post {
                smoothScrollToPosition(index)
            }
        }
    }
}
