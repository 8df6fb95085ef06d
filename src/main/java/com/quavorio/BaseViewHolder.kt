package com.quavorio

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of the app's binding adapters, holding the row's binding.
 */
open class BaseViewHolder<BINDING : ViewBinding>(val binding: BINDING) : RecyclerView.ViewHolder(binding.root)

/**
 * A row holding a view binding.
 */
open class BaseVBViewHolder<BINDING : ViewBinding>(val binding: BINDING) : RecyclerView.ViewHolder(binding.root)
