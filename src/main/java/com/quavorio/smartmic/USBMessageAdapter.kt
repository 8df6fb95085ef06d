/*
 * Shows each string of a list as a bare TextView row in a RecyclerView. The DiffUtil callback
 * passed in decides which rows change when a new list is submitted.
 */
package com.quavorio.smartmic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class USBMessageAdapter(diffCallback: DiffUtil.ItemCallback<String>)
    : ListAdapter<String, USBMessageAdapter.USBMessageViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): USBMessageViewHolder {
        return USBMessageViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: USBMessageViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }

    inner class USBMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the item view is not a TextView, the safe cast skips the update and the row keeps its
         * old text.
         */
        fun onBind(device: String) {
            (itemView as? TextView)?.text = device
        }
    }
}
