/*
 * Shows the drum types of the current beat as checkable rows. The view model's state list is fed
 * into a differ, rows are bound from the differ's current list, and tapping a row asks the view
 * model to switch to that row's type.
 */
package com.quavorio.partyband.drummetronome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.BaseVBViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutItemWithCheckboxBinding
import com.quavorio.partylight.util.generateSimpleDiffer

class DrumTimeSignatureAdapter(val vm: DrumTimeSignatureViewModel, lifeOwner: LifecycleOwner) : RecyclerView.Adapter<BaseVBViewHolder<LayoutItemWithCheckboxBinding>>() {

    private val differ = generateSimpleDiffer<DrumTimeSignatureItemState>()

    init {
        // Each new list is diffed against the previous one before rows update, for as long as the
        // owner's lifecycle allows observation.
        vm.currentBeatTypeStateList.observe(lifeOwner) { differ.submitList(it) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVBViewHolder<LayoutItemWithCheckboxBinding> {
        return BaseVBViewHolder(LayoutItemWithCheckboxBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_with_checkbox, parent, false)))
    }

    /**
     * Counts the differ's applied list rather than the latest LiveData value, so the count matches
     * the rows being bound.
     */
    override fun getItemCount(): Int = differ.currentList.size


    override fun onBindViewHolder(holder: BaseVBViewHolder<LayoutItemWithCheckboxBinding>, position: Int) {
        val st = differ.currentList[position]
        holder.binding.apply {
            if (st.checked) {
                rbSelect.setImageResource(R.drawable.svg_icon_security_selected)
            } else {
                rbSelect.setImageResource(R.drawable.svg_icon_security_unselected)
            }
            tvContent.apply {
                text = getDrumStyleName(context, st.type)
                if (st.checked) {
                    setTextColor(context.getColor(R.color.fg_activate))
                } else {
                    setTextColor(context.getColor(R.color.fg_primary))
                }
            }
            // The listener is replaced on every bind, so a recycled row switches to the type it
            // currently shows.
            root.setOnClickListener {
                vm.switchType(st.type)
            }
        }
    }
}
