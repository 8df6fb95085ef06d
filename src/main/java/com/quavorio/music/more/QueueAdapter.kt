/*
 * Shows the dialog's queue entries with a single row type, binding each ItemQueue and the dialog
 * itself into the row layout so the row observes LiveData under the dialog's lifecycle.
 */
package com.quavorio.music.more

import androidx.databinding.ViewDataBinding

import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemDialogQueueBinding

class QueueAdapter(private val dialog: QueueDialog) : BaseMultiAdapter<ItemQueue>(dialog.songList.value) {

    override fun viewType(position: Int): Int = 0

    override fun layoutId(viewType: Int): Int = R.layout.item_dialog_queue

    override fun bind(binding: ViewDataBinding, position: Int) {
        if (binding !is ItemDialogQueueBinding) return
        val item: ItemQueue = getOrNull(position) ?: return
        binding.lifecycleOwner = dialog
        binding.item = item
        binding.dialog = dialog
    }

    override fun isSameItem(old: ItemQueue, new: ItemQueue): Boolean {
        return old == new
    }

    /**
     * Rows count as having the same content when title, subtitle and album art URL match; other
     * ItemQueue fields are ignored here.
     */
    override fun isSameContent(old: ItemQueue, new: ItemQueue): Boolean {
        return old.title == new.title &&
                old.subTitle == new.subTitle &&
                old.albumUrl == new.albumUrl

    }
}
