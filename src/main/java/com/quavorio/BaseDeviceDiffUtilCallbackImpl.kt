/*
 * DiffUtil callback over two device lists that leaves identity to Tools.sameDevice and content
 * equality to Tools.sameContent.
 */
package com.quavorio

import androidx.recyclerview.widget.DiffUtil
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools

class BaseDeviceDiffUtilCallbackImpl(
    private val oldList: List<BaseDevice<*,*,*,*,*,*>>,
    private val newList: List<BaseDevice<*,*,*,*,*,*>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // getOrNull passes null for an out-of-range position instead of throwing, and Tools
        // decides how null compares.
        return Tools.sameDevice(oldList.getOrNull(oldItemPosition), newList.getOrNull(newItemPosition))
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return Tools.sameContent(oldList.getOrNull(oldItemPosition), newList.getOrNull(newItemPosition))
    }
}
