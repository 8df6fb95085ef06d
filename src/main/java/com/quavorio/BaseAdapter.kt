/*
 * Abstract RecyclerView adapter that inflates one data-binding layout for every row and lets the
 * subclass fill each row in bind. updateData diffs the held list against the new one using the
 * subclass's callback, then swaps the list, then dispatches the changes. A null list counts as
 * empty.
 */
package com.quavorio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<BINDING : ViewDataBinding, Data>(protected var data: List<Data>?) :
    RecyclerView.Adapter<BaseViewHolder<BINDING>>() {

    fun updateData(list: List<Data>){
        val diffResult = DiffUtil.calculateDiff(diffUtilCallbackImpl(data.orEmpty(), list))
        // The list must be replaced before dispatchUpdatesTo, because the notifications it sends
        // lead RecyclerView to call getItemCount and bind, which read data.
        data = list
        diffResult.dispatchUpdatesTo(this@BaseAdapter)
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

    abstract fun diffUtilCallbackImpl(oldList: List<Data>,newList:List<Data>): DiffUtil.Callback

    abstract fun bind(binding: BINDING, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder<BINDING>, position: Int) {
        bind(holder.binding, position)
    }

    /**
     * A null list gives zero rows instead of failing.
     */
    override fun getItemCount() = data.orEmpty().size
}
