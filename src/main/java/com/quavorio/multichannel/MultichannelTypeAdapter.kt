/*
 * Maps each MultichannelTypeUIModel row to one of four layouts by its dataType and fills the
 * generated binding for that layout. viewType picks an EnumViewType ordinal and layoutId turns
 * that ordinal into a layout resource. bind sets variables only for the item, title and header
 * bindings, so the bottom-tip layout gets nothing bound.
 */
package com.quavorio.multichannel

import androidx.databinding.ViewDataBinding

import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.McTypeListItemBinding
import com.quavorio.bar.app.databinding.McTypeListItemHeaderBinding
import com.quavorio.bar.app.databinding.McTypeListItemTitleBinding

class MultichannelTypeAdapter(datas: MutableList<MultichannelTypeUIModel>?, private val clickListener: IMultichannelTypeClickListener?, private val viewModel: MultichannelViewModel) : BaseMultiAdapter<MultichannelTypeUIModel>(datas) {
    override fun viewType(position: Int): Int {
        // A null dataType, or a position that getOrNull cannot resolve, falls through to MC_ITEM
        // and is shown as an ordinary type row.
        return when (getOrNull(position)?.dataType) {
            DataType.HEADER -> EnumViewType.HEADER.ordinal
            DataType.TITLE -> EnumViewType.TITLE.ordinal
            DataType.BOTTOM_TIP -> EnumViewType.BOTTOM_TIP.ordinal
            else -> EnumViewType.MC_ITEM.ordinal
        }
    }

    /**
     * These ordinals must match the ones viewType returns; any other value gets the plain item
     * layout.
     */
    override fun layoutId(viewType: Int): Int {
        return when (viewType) {
            EnumViewType.HEADER.ordinal -> R.layout.mc_type_list_item_header
            EnumViewType.TITLE.ordinal -> R.layout.mc_type_list_item_title
            EnumViewType.BOTTOM_TIP.ordinal -> R.layout.mc_item_bottom_tip
            else -> R.layout.mc_type_list_item
        }
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        if (binding is McTypeListItemBinding) {
            val model = getOrNull(position)
            binding.listener = clickListener
            binding.multichannelTypeUIModel = model
            binding.viewModel = viewModel
        } else if (binding is McTypeListItemTitleBinding) {
            val model = getOrNull(position)
            // If the model or its textResId is null, the return leaves the title text as it was.
            binding.tvTitle?.setText(model?.textResId ?: return)
        } else if (binding is McTypeListItemHeaderBinding) {
            // The header is given only the shared view model, not per-row data.
            binding.viewModel = viewModel
        }
    }

    /**
     * Both diff checks reduce to equals: the same instance, or an equal non-null combinationId.
     * Rows without a combinationId match only themselves.
     */
    override fun isSameItem(old: MultichannelTypeUIModel, model: MultichannelTypeUIModel): Boolean {
        return old == model
    }

    override fun isSameContent(old: MultichannelTypeUIModel, model: MultichannelTypeUIModel): Boolean {
        return old == model
    }
}
