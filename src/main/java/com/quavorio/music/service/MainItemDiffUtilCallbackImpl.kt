/*
 * Tells RecyclerView's DiffUtil how two MainItem lists relate: items match when their Key is the
 * same reference, and contents never count as equal, so every matched row gets a change notice and
 * is rebound.
 */
package com.quavorio.music.service

import androidx.recyclerview.widget.DiffUtil
import com.galsaza.model.local_music.MainItem

class MainItemDiffUtilCallbackImpl(
    private val oldList: List<MainItem>,
    private val newList: List<MainItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull keeps an out-of-range position from throwing; two missing items count as the
        // same, and one missing counts as different.
        val oldItem = oldList.getOrNull(oldItemPosition)
        val newItem = newList.getOrNull(newItemPosition)
        return if (oldItem == null && newItem == null) {
            true
        } else if (oldItem == null || newItem == null) {
            false
        } else {
            oldItem.Key === newItem.Key
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
