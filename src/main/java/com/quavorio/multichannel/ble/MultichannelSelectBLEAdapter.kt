/*
 * RecyclerView adapter for the BLE device selection list. Each SelectDeviceUIModel's dataType
 * picks a view type, the view type picks a layout, and bind fills the binding that results. Device
 * rows receive the model, the view model and the fragment, so their layout can reach the
 * fragment's click handlers. Header rows receive only the view model, and title rows receive only
 * their text.
 */
package com.quavorio.multichannel.ble

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSelectDeviceBleBinding
import com.quavorio.bar.app.databinding.McTypeListItemHeaderBinding
import com.quavorio.bar.app.databinding.McTypeListItemTitleBinding
import com.quavorio.multichannel.DataType
import com.quavorio.multichannel.EnumViewType
import com.quavorio.multichannel.MultichannelViewModel
import com.quavorio.multichannel.SelectDeviceUIModel

class MultichannelSelectBLEAdapter(
    private val fragment: MultichannelSelectBLEFragment,
    private val viewModel: MultichannelViewModel
) :
    BaseMultiAdapter<SelectDeviceUIModel>(fragment.list.value) {

    override fun viewType(position: Int): Int {
        // A position with no item, or any dataType not listed here, falls through to a device row.
        return when (getOrNull(position)?.dataType) {
            DataType.HEADER -> {
                EnumViewType.HEADER.ordinal
            }
            DataType.TITLE -> {
                EnumViewType.TITLE.ordinal
            }
            DataType.BOTTOM_TIP -> {
                EnumViewType.BOTTOM_TIP.ordinal
            }
            else -> {
                EnumViewType.MC_ITEM.ordinal
            }
        }
    }

    override fun layoutId(viewType: Int): Int {
        return when (viewType) {
            EnumViewType.HEADER.ordinal -> {
                R.layout.mc_type_list_item_header
            }
            EnumViewType.TITLE.ordinal -> {
                R.layout.mc_type_list_item_title
            }
            EnumViewType.BOTTOM_TIP.ordinal -> {
                R.layout.mc_item_bottom_tip_ble
            }
            else -> {
                R.layout.item_select_device_ble
            }
        }
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        when (binding) {
            is ItemSelectDeviceBleBinding -> {
                binding.model = getOrNull(position)
                binding.viewModel = viewModel
                binding.fragment = fragment
                binding.lifecycleOwner = fragment
            }
            is McTypeListItemHeaderBinding -> {
                binding.viewModel = viewModel
            }
            is McTypeListItemTitleBinding -> {
                getOrNull(position)?.let {
                    if (it.textResId != null) {
                        binding.tvTitle.setText(it.textResId!!)
                    }
                }
            }
        }
    }

    /**
     * Both checks use equals, so a row counts as the same item only when the whole model compares
     * equal.
     */
    override fun isSameItem(old: SelectDeviceUIModel, new: SelectDeviceUIModel): Boolean {
        return old == new
    }

    override fun isSameContent(old: SelectDeviceUIModel, new: SelectDeviceUIModel): Boolean {
        return old == new
    }


}
