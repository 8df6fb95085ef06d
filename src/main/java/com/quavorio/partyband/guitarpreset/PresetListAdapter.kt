/*
 * Shows the presets of the current genre as a vertical list of name rows with a check icon, and
 * turns a row tap into a selection. It keeps no list of its own: it observes the view model's
 * currentGenrePresetList and hands each emission to an AsyncListDiffer, which holds the list the
 * adapter reads.
 */
package com.quavorio.partyband.guitarpreset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ViewTextWithCheckBinding
import com.quavorio.partylight.util.generateSimpleDiffer

internal class PresetListAdapter(val dialog: PresetSimpleListDialog) :
    RecyclerView.Adapter<PresetListAdapter.VH>() {

    /**
     * Declared before the init block so the observer below finds it initialised.
     */
    private val differ: AsyncListDiffer<UiPresetItem> = generateSimpleDiffer<UiPresetItem>()

    init {
        // Observing with viewLifecycleOwner means the adapter must be created only while the
        // dialog has a view.
        dialog.vm.currentGenrePresetList.observe(dialog.viewLifecycleOwner) { differ.submitList(it) }
    }

    class VH(val binding: ViewTextWithCheckBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ViewTextWithCheckBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_text_with_check, parent, false)))

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        differ.currentList[position].let { item ->
            holder.binding.run {
                tv.text = item.preset.name
                ivCheck.setImageResource(if (item.isSelect) R.drawable.svg_icon_security_selected else R.drawable.svg_icon_security_unselected)
                // The view model's selection is updated first, then the optional callback gets the
                // tapped preset; the dialog stays open.
                root.setOnClickListener {
                    dialog.vm.switchPreset(item)
                    dialog.onChoosePreset?.invoke(item.preset)
                }
            }
        }
    }
}
