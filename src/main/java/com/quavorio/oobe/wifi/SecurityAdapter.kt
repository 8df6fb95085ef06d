/*
 * Shows SecurityItem rows in a RecyclerView. updateData replaces the whole list and redraws every
 * row. Each new binding gets the view model, current flow and lifecycle owner once, and binding a
 * row sets only its item.
 */
package com.quavorio.oobe.wifi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutOobeSecurityItemBinding
import com.galsaza.model.SecurityItem

class SecurityAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WiFiOOBEViewModel,
) : RecyclerView.Adapter<SecurityViewHolder>() {

    private val items = mutableListOf<SecurityItem>()

    /**
     * A null list leaves the adapter empty rather than keeping the old items.
     */
    fun updateData(apList: List<SecurityItem>?) {
        items.clear()
        apList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SecurityViewHolder {
        val dataBinding = DataBindingUtil.inflate<LayoutOobeSecurityItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_oobe_security_item, parent, false
        ).also {
            // The flow value is read only when a row is created, so rows that already exist keep
            // the older value if currentFlow changes.
            it.flow = viewModel.currentFlow.value
            it.viewModel = viewModel
            it.lifecycleOwner = lifecycleOwner
        }

        return SecurityViewHolder(dataBinding)
    }

    override fun onBindViewHolder(
        holder: SecurityViewHolder,
        position: Int
    ) {
        // getOrNull hands the binding a null item instead of throwing when the position is out of
        // range.
        holder.binding.item = items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size
}
