/*
 * Holds a data-binding object and uses its root view as the RecyclerView item view.
 */
package com.quavorio.ota.partylight

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<BINDING: ViewDataBinding>(
    val binder: BINDING
): RecyclerView.ViewHolder(binder.root) {
}
