/*
 * Supplies RecyclerView rows for a guide dialog by reading the dialog's guideModels value on every
 * count and bind, keeping no copy of its own. Each row inflates a data-bound item layout and
 * receives one AuraCastGuideModel. Because the list lives in the dialog, a change to it shows only
 * after this adapter is notified.
 */
package com.quavorio.auracast.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.BaseViewHolder
import com.quavorio.auracast.fragment.AuraCastGuideDialog
import com.quavorio.bar.app.databinding.ItemAuracastGuideBinding

class AuraCastGuideAdapter(private val dialog: AuraCastGuideDialog) :
    RecyclerView.Adapter<BaseViewHolder<ItemAuracastGuideBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemAuracastGuideBinding> {
        return BaseViewHolder(
            ItemAuracastGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemAuracastGuideBinding>, position: Int) {
        // A null list binds nothing, which matches getItemCount returning zero.
        val value = dialog.guideModels.value ?: return
        // getOrNull leaves the row unbound when the position is past the current list, for example
        // if the list shrank before the adapter was notified.
        value.getOrNull(position)?.also { item ->
            holder.binding.image.scaleType =
                if (position == 0) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
            holder.binding.model = item
        }
    }

    override fun getItemCount(): Int = dialog.guideModels.value?.size ?: 0
}
