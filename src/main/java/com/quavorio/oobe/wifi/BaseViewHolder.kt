/*
 * Generic holder that keeps the data binding and passes its root view to RecyclerView.
 */
package com.quavorio.oobe.wifi

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<BINDING : ViewDataBinding>(val binder: BINDING) : RecyclerView.ViewHolder(binder.root)
