/*
 * Turns a list of SelectDeviceUIModel rows into three kinds of row: title, bottom tip and device
 * item. Each row's dataType picks a view type, and that view type picks a layout. bind then fills
 * in the row by the binding class it receives. Device rows get the click listener, the model, the
 * view model and the dialog, and the dialog is also their lifecycle owner. Title rows only get
 * their text, and bottom-tip rows get nothing.
 */
package com.quavorio.multichannel

import androidx.databinding.ViewDataBinding

import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSelectDeviceBinding
import com.quavorio.bar.app.databinding.McTypeListItemTitleBinding

class SelectDeviceAdapter(
  private val viewModel: MultichannelViewModel,
  private val selectDeviceDialog: SelectDeviceDialog,
  datas: MutableList<SelectDeviceUIModel>?,
  private val clickListener: ISelectDeviceClickListener? = null
) : BaseMultiAdapter<SelectDeviceUIModel>(datas) {

  /**
   * A position with no model, or a model whose dataType is null, falls through to MC_ITEM and so
   * shows as a device row.
   */
  override fun viewType(position: Int): Int {
    return when (getOrNull(position)?.dataType) {
      DataType.TITLE -> EnumViewType.TITLE.ordinal
      DataType.BOTTOM_TIP -> EnumViewType.BOTTOM_TIP.ordinal
      else -> EnumViewType.MC_ITEM.ordinal
    }
  }

  /**
   * Keys on enum ordinals, so this must match viewType; any ordinal other than TITLE or BOTTOM_TIP
   * maps to the device item layout.
   */
  override fun layoutId(viewType: Int): Int {
    return when(viewType) {
      EnumViewType.TITLE.ordinal -> {
        R.layout.mc_type_list_item_title
      }
      EnumViewType.BOTTOM_TIP.ordinal -> {
        R.layout.mc_item_bottom_tip
      }
      else -> {
        R.layout.item_select_device
      }
    }
  }

  /**
   * Bottom-tip bindings match neither branch and are left as inflated.
   */
  override fun bind(binding: ViewDataBinding, position: Int) {
    if (binding is ItemSelectDeviceBinding) {
      val model = getOrNull(position)
      binding.listener = clickListener
      binding.model = model
      binding.viewModel = viewModel
      binding.dialog = selectDeviceDialog
      binding.lifecycleOwner = selectDeviceDialog
    } else if (binding is McTypeListItemTitleBinding) {
     // A title model whose text is null leaves the reused view's previous text in place.
     getOrNull(position)?.text?.let {
        binding.tvTitle?.text = it
      }
    }
  }

  /**
   * Both diff checks use SelectDeviceUIModel.equals, so two models count as the same item exactly
   * when they count as equal content.
   */
  override fun isSameItem(old: SelectDeviceUIModel, new: SelectDeviceUIModel): Boolean =
    old == new

  override fun isSameContent(old: SelectDeviceUIModel, new: SelectDeviceUIModel): Boolean =
    old == new

}
