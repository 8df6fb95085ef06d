/*
 * Shows save slots from the dialog's view model in a RecyclerView. The view model's items LiveData
 * is pushed into a differ, and the row count and row binding both read the differ's current list.
 * Each row shows an empty slot or a preset name, plus a checked marker. Tapping a row sends its
 * index back to the view model.
 */
package com.quavorio.partyband.guitarpreset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ResourceUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSaveToOnDeviceBinding
import com.quavorio.partylight.util.generateSimpleDiffer
import com.quavorio.partylight.util.invisible
import com.quavorio.partylight.util.visible

class MyAdapter(private val dialog: SaveToOnDeviceDialog) :
    RecyclerView.Adapter<MyAdapter.VH>() {

    /**
     * The differ owns the list being shown, so getItemCount and onBindViewHolder always read the
     * same snapshot.
     */
    private val differ = generateSimpleDiffer<SaveToOnDeviceItem>()


    init {
        // The dialog is the lifecycle owner here, so each list the view model emits replaces the
        // shown one only while the dialog is active.
        dialog.vm.items.observe(dialog) {
            differ.submitList(it)
        }
    }

    class VH(val binding: ItemSaveToOnDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_save_to_on_device, parent, false)
        val binding = ItemSaveToOnDeviceBinding.bind(view)
        return VH(binding)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = differ.currentList[position]
        holder.binding.tvName.apply {
            // A null preset marks an empty slot, shown with the add icon and the empty label.
            if (item.uiPresetSimple == null) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.ic_add),
                    null,
                    null,
                    null
                )
                text = dialog.getString(R.string.empty)
            } else {
                // For an occupied slot, the icon depends on the dialog's isTrio flag.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (dialog.isTrio) ResourceUtils.getDrawable(R.drawable.ic_favorite) else ResourceUtils.getDrawable(R.drawable.ic_speaker),
                    null,
                    null,
                    null
                )
                text = item.uiPresetSimple.presetName
            }
        }

        holder.binding.tvName2.apply {
            // Only a checked, occupied slot shows the second line, with the view model's current
            // preset name or an empty string when current is null.
            if (item.isChecked && item.uiPresetSimple != null) {
                visible()
                text = dialog.vm.current?.presetName ?: ""
            } else invisible()

        }
        holder.binding.ivChecker.setImageResource(if (item.isChecked) R.drawable.svg_icon_security_selected else R.drawable.svg_icon_security_unselected)

        holder.binding.root.setOnClickListener {
            // The tapped row's bound index goes to the view model, and any change to items comes
            // back through the observer above.
            dialog.vm.check(position)
        }

    }
}
