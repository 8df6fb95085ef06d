/*
 * Lists the drum styles of the beat currently shown and lets the user pick one. The adapter
 * observes currentDrumStyleList for the given lifecycle owner and submits each list to a differ,
 * and item count and binding read only the differ's list. A row shows a selected icon and the
 * activate colour when checked. A tap asks the view model to switch the drum type, so the check
 * mark moves only after the device reports the new sequence.
 */
package com.quavorio.partyband.looper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.BaseVBViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutItemWithCheckboxBinding
import com.quavorio.partyband.drummetronome.DrumTimeSignatureItemState
import com.quavorio.partyband.drummetronome.getDrumStyleName
import com.quavorio.partylight.util.generateSimpleDiffer

internal class DrumTimeSignatureAdapter(
    val viewModel: DrumSettingViewModel,
    lifeOwner: LifecycleOwner
) :
    RecyclerView.Adapter<BaseVBViewHolder<LayoutItemWithCheckboxBinding>>() {

    private val differ = this.generateSimpleDiffer<DrumTimeSignatureItemState>()

    init {
        // The observer is active only while lifeOwner is started, and it receives the latest list
        // when it becomes active.
        viewModel.currentDrumStyleList.observe(lifeOwner) {
            differ.submitList(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<LayoutItemWithCheckboxBinding> {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val binding = LayoutItemWithCheckboxBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_with_checkbox, parent, false)
        )
        return BaseVBViewHolder(binding)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(
        holder: BaseVBViewHolder<LayoutItemWithCheckboxBinding>,
        position: Int
    ) {
        val viewData = differ.currentList[position]
        val binding = holder.binding
        if (viewData.checked) {
            binding.rbSelect.setImageResource(R.drawable.svg_icon_security_selected)
        } else {
            binding.rbSelect.setImageResource(R.drawable.svg_icon_security_unselected)
        }
        // The style name is resolved from the item's type through the row's context.
        binding.tvContent.text = getDrumStyleName(binding.tvContent.context, viewData.type)
        if (viewData.checked) {
            binding.tvContent.setTextColor(binding.tvContent.context.getColor(R.color.fg_activate))
        } else {
            binding.tvContent.setTextColor(binding.tvContent.context.getColor(R.color.fg_primary))
        }
        // Rebound on each bind so the click uses the item now at this position.
        binding.root.setOnClickListener {
            viewModel.switchDrumType(viewData.type)
        }
    }
}
