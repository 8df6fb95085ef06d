/*
 * Shows the on-device preset items from the activity's view model, filtered by Mode to either only
 * empty slots or only filled ones. Each change to the model's items replaces the shown list. Each
 * row's icon, text colour and arrow follow the item's type, and a tap goes back to the model. In
 * the filled mode, dragging reorders rows: each move is reported to the model, and the final order
 * is submitted when the drag ends. Dragging is off while editing.
 */
package com.quavorio.partyband.guitarpreset

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ViewItemOnDevicePresetBinding
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible

class OnDevicePresetAdapter(
    val act: OnDevicePresetActivity,
    val mode: Mode,
) : BaseQuickAdapter<UiOnDevicePresetItem, BaseViewHolder>(R.layout.view_item_on_device_preset, mutableListOf()), DraggableModule {

    enum class Mode {
        OnlyEmpty, OnlyNotEmpty,
    }

    init {
        act.vm.items.observe(act, ::updateList)
        // Recomputed on every UI state change, so dragging turns off whenever editing is on and is
        // never on in OnlyEmpty mode.
        act.vm.uiState.observe(act) { draggableModule.isDragEnabled = !it.isEditing && mode == Mode.OnlyNotEmpty }

        // Drag callbacks are only set for the filled list, matching the isDragEnabled rule above.
        if (mode == Mode.OnlyNotEmpty) {
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

                // The model receives each intermediate move, so onReSorting may run several times
                // during one drag.
                override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                    act.vm.onReSorting(from, to)
                }

                // The reordered ids are sent once, when the row is dropped.
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    act.vm.submitUiPresetIds()
                }
            })
        }
    }

    /**
     * Only NormalEmpty counts as empty here, so EditingEmpty items fall into the OnlyNotEmpty
     * list.
     */
    private fun updateList(allItems: List<UiOnDevicePresetItem>) {
        val filterItems = allItems.filter {
            when (mode) {
                Mode.OnlyEmpty -> it.type == UiOnDevicePresetItem.Type.NormalEmpty
                Mode.OnlyNotEmpty -> it.type != UiOnDevicePresetItem.Type.NormalEmpty
            }
        }
        setList(filterItems)
    }

    override fun convert(holder: BaseViewHolder, item: UiOnDevicePresetItem) {
        val binding = ViewItemOnDevicePresetBinding.bind(holder.itemView)

        // Normal rows show a drag handle and Editing rows a checkbox that is ticked for
        // EditingChecked. Both empty types share the empty icon.
        binding.ivLeading.setImageResource(
            when (item.type) {
                UiOnDevicePresetItem.Type.Normal -> R.drawable.ic_drag_indicator
                UiOnDevicePresetItem.Type.NormalEmpty, UiOnDevicePresetItem.Type.EditingEmpty -> R.mipmap.icon_empty
                UiOnDevicePresetItem.Type.Editing -> R.drawable.ic_checkbox_unchecked
                UiOnDevicePresetItem.Type.EditingChecked -> R.drawable.ic_checkbox_checked
            }
        )

        binding.tvName.text = when (item.type) {
            // A null name is shown as empty text.
            UiOnDevicePresetItem.Type.Normal, UiOnDevicePresetItem.Type.Editing, UiOnDevicePresetItem.Type.EditingChecked -> item.name ?: ""
            UiOnDevicePresetItem.Type.NormalEmpty, UiOnDevicePresetItem.Type.EditingEmpty -> act.getString(R.string.empty)
        }
        // Greyed out for empty slots in edit mode and for in-use items that are unchecked Editing
        // rows. EditingChecked stays primary even when in use.
        binding.tvName.setTextColor(act.getColor(if (item.type == UiOnDevicePresetItem.Type.EditingEmpty || (item.isInUse == true && item.type == UiOnDevicePresetItem.Type.Editing)) R.color.fg_disabled else R.color.fg_primary))
        // The tap arrow appears only for the two non-editing types.
        if (item.type == UiOnDevicePresetItem.Type.Normal || item.type == UiOnDevicePresetItem.Type.NormalEmpty) {
            binding.ivTapArrow.visible()
        } else {
            binding.ivTapArrow.invisible()
        }

        // Click meaning depends on the model, which gets the bound item.
        binding.root.setOnClickListener { act.vm.onItemClick(item) }
    }
}
