/*
 * Same single-layout adapter pattern, but over an IntArray of values: each row is bound by
 * position, and updateData diffs, swaps, then dispatches. The private callback matches entries by
 * index only and never compares the array values themselves.
 */
package com.quavorio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<BINDING : ViewDataBinding>(protected var data: IntArray?) :
    RecyclerView.Adapter<BaseViewHolder<BINDING>>() {

    fun updateData(list: IntArray){
        // A null current array is diffed as empty, so the first update reports every entry as
        // inserted.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallbackImpl(data?: intArrayOf(), list))
        // Assigned before dispatch so that rebinding and getItemCount already see the new array.
        data = list
        diffResult.dispatchUpdatesTo(this@BaseItemAdapter)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<BINDING> {
        val binding = DataBindingUtil.inflate<BINDING>(
            LayoutInflater.from(parent.context),
            getLayoutId(),
            parent,
            false,
        )
        return BaseViewHolder(binding)
    }

    abstract fun bind(binding: BINDING, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder<BINDING>, position: Int) {
        bind(holder.binding, position)
    }

    override fun getItemCount() = data?.size?:0

    /**
     * Identity and content both reduce to index equality.
     */
    private class DiffUtilCallbackImpl(
        private val oldList: IntArray,
        private val newList: IntArray
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Example: going from 3 entries to 5 matches positions 0 to 2 and inserts 3 and 4.
            // Shrinking from 3 to 2 removes position 2.
            return oldItemPosition==newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition==newItemPosition
        }
    }
}
