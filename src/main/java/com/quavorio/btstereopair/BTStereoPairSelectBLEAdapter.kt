/*
 * Fills the stereo pair device selection list with SelectDeviceUIModel rows, starting from the
 * fragment's uiModels value at construction. Each row's dataType picks an EnumViewType, whose
 * ordinal serves as the view type. layoutId turns that ordinal back into a layout, and bind fills
 * the inflated binding according to its class.
 */
package com.quavorio.btstereopair

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSelectDeviceBleBtStereoPairBinding
import com.quavorio.bar.app.databinding.McTypeListItemHeaderBtStereoPairBinding
import com.quavorio.bar.app.databinding.McTypeListItemTitleBinding
import com.quavorio.multichannel.DataType
import com.quavorio.multichannel.EnumViewType

class BTStereoPairSelectBLEAdapter(
    private val fragment: BTStereoPairSelectBLEFragment,
    private val viewModel: BTStereoPairViewModel
) :
    BaseMultiAdapter<SelectDeviceUIModel>(fragment.uiModels.value) {
    override fun viewType(position: Int): Int {
        // A missing model, or any dataType other than the three listed, falls through to MC_ITEM,
        // the selectable device row.
        return when (getOrNull(position)?.dataType) {
            DataType.HEADER -> EnumViewType.HEADER.ordinal
            DataType.TITLE -> EnumViewType.TITLE.ordinal
            DataType.BOTTOM_TIP -> EnumViewType.BOTTOM_TIP.ordinal
            else -> EnumViewType.MC_ITEM.ordinal
        }
    }

    override fun layoutId(viewType: Int): Int {
        return when (viewType) {
            EnumViewType.HEADER.ordinal -> R.layout.mc_type_list_item_header_bt_stereo_pair
            EnumViewType.TITLE.ordinal -> R.layout.mc_type_list_item_title
            EnumViewType.BOTTOM_TIP.ordinal -> R.layout.mc_item_bottom_tip_ble_bt_stereo_pair
            else -> R.layout.item_select_device_ble_bt_stereo_pair
        }
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // Bottom tip rows match no branch and keep their layout as inflated.
        when (binding) {
            is ItemSelectDeviceBleBtStereoPairBinding -> {
                binding.model = getOrNull(position)
                binding.fragment = fragment
                // Lets LiveData bound in the item layout update while the fragment's lifecycle is
                // active.
                binding.lifecycleOwner = fragment
            }
            is McTypeListItemHeaderBtStereoPairBinding -> {
                binding.viewModel = viewModel
            }
            is McTypeListItemTitleBinding -> {
                // Title rows show text only when their model carries a string resource id;
                // otherwise the view keeps whatever text it already had.
                getOrNull(position)?.textResId?.let {
                    binding.tvTitle.setText(it)
                }
            }
        }
    }

    /**
     * Both checks use equals, so a row with any changed field counts as a different item rather
     * than an updated one.
     */
    override fun isSameItem(old: SelectDeviceUIModel, model: SelectDeviceUIModel): Boolean {
        return old == model
    }

    override fun isSameContent(old: SelectDeviceUIModel, model: SelectDeviceUIModel): Boolean {
        return old == model
    }
}
