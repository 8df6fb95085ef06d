package com.quavorio.oobe.wifi

import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.databinding.LayoutOobeSecurityItemBinding

/**
 * Row for one security type; SecurityAdapter sets its item when binding.
 */
class SecurityViewHolder(val binding: LayoutOobeSecurityItemBinding) : RecyclerView.ViewHolder(binding.root)
