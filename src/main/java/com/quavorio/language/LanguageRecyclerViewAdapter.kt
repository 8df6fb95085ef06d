/*
 * Lists the language options in viewModel.items, using one view type and one row layout for every
 * position and binding each row to its bean.
 */
package com.quavorio.language

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutItemSettingLanguageBinding
import com.quavorio.product.list.EnumViewHolderType

class LanguageRecyclerViewAdapter(
        private val viewModel: LanguageViewModel
) : BaseMultiAdapter<LanguageSettingsBean>(viewModel.items.value) {

    // region Hook

    override fun viewType(position: Int): Int {
        return EnumViewHolderType.GENERAL.ordinal
    }

  override fun getItemCount(): Int {
    // The count is read from the live items on every call, so a null list gives zero rows.
    return viewModel.items.value?.size ?: 0
  }

    override fun layoutId(viewType: Int): Int {
        return R.layout.layout_item_setting_language
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val bean = viewModel.items.value?.get(position)
        if (binding is LayoutItemSettingLanguageBinding) {
            binding.viewModel = viewModel
            binding.bean = bean
        }
    }

    override fun isSameItem(old: LanguageSettingsBean, new: LanguageSettingsBean): Boolean {
         // Any two beans count as the same item because they share a class, so only isSameContent
         // decides which rows are rebound.
         return old::class.java == new::class.java
    }

    override fun isSameContent(old: LanguageSettingsBean, new: LanguageSettingsBean): Boolean {
        return old.isSelected == new.isSelected && old.value == new.value
    }

}
