/*
 * A base RecyclerView adapter that pads the subclass's data with its last item in front and its
 * first item at the end, so a scrolling view can wrap around; subclasses bind items taken from
 * this padded list.
 */
package com.quavorio.oobe.wifi

import androidx.recyclerview.widget.RecyclerView

abstract class InfinityLoopAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * 原始数据列表
     */
    abstract val dataList: List<T>

    /**
     * 无限循环数据列表
     */
    private val loopList by lazy {
        // Built once on first use, so later changes to dataList are not seen; for example, [A, B,
        // C] becomes [C, A, B, C, A].
        val dataList = dataList
        if (dataList.isEmpty()) emptyList() else mutableListOf<T>().apply {
            add(dataList.last())
            addAll(dataList)
            add(dataList.first())
        }
    }

    /**
     * 真正的 Item 数量
     */
    val realItemCount: Int get() = dataList.size

    // 偏移量
    companion object {
        const val LOOP_OFFSET = 1
    }

    /**
     * 将无限循环数据列表中对应位置的数据交给子类绑定
     */
    final override fun onBindViewHolder(holder: VH, position: Int) {
        // The position refers to the padded list, so position 0 holds the last real item.
        onBindViewHolder(holder, loopList[position], position)
    }

    final override fun getItemCount(): Int = loopList.size

    /**
     * 后续的子类只需要绑定原始数据列表 [dataList]
     */
    abstract fun onBindViewHolder(holder: VH, data: T, position: Int)
}
