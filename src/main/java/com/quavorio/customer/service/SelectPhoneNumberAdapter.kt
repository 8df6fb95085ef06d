/*
 * Recycler adapter that shows each phone number string as one data-bound row inside
 * SelectPhoneNumberDialog. Every row uses the same view type and layout, and each row binding gets
 * the dialog as its lifecycle owner and as a variable, plus the number at that position.
 */
package com.quavorio.customer.service

import androidx.databinding.ViewDataBinding
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemPhoneNumberBinding
import com.quavorio.multichannel.EnumViewType

class SelectPhoneNumberAdapter(
    val data: List<String>?,
    val dialog: SelectPhoneNumberDialog
) : BaseMultiAdapter<String>(data) {

    /**
     * One view type for all positions, so layoutId always receives the same value.
     */
    override fun viewType(position: Int): Int {
        return EnumViewType.TITLE.ordinal
    }

    override fun layoutId(viewType: Int): Int {
        return R.layout.item_phone_number
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // A null list counts as size 0, so every position returns here without binding.
        if (position >= (data?.size ?: 0)) return

        // Bindings of any other layout are skipped.
        if (binding !is ItemPhoneNumberBinding) return

        // Lets LiveData expressions in the row layout follow the dialog's lifecycle.
        binding.lifecycleOwner = dialog
        binding.dialog = dialog
        binding.number = data?.get(position)
    }

    override fun isSameItem(old: String, new: String): Boolean {
        return old == new
    }

    override fun isSameContent(old: String, new: String): Boolean {
        // Compares only runtime classes, so any two String entries count as equal content.
        return old.javaClass == new.javaClass
    }
}
