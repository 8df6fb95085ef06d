/*
 * Multi-view-type adapter whose list is held by an AsyncListDiffer built from the subclass's
 * isSameItem and isSameContent, so subclasses write no DiffUtil callback. viewType picks a type
 * for each position, layoutId maps that type to a layout inflated with data binding, and bind
 * fills the row.
 */
package com.quavorio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.partylight.util.generateSimpleDiffer

/**
 * you don't need to write diffUtil
 * 不需要写dataDiff
 */
abstract class BaseMultiAdapter<Data : Any>(data: List<Data>?) :
    RecyclerView.Adapter<BaseViewHolder<ViewDataBinding>>() {

    /**
     * Declared above init because initializers run in textual order, so differ must exist before
     * the constructor list is submitted.
     */
    private val differ: AsyncListDiffer<Data> = generateSimpleDiffer<Data>({ old, new ->
        isSameItem(old, new)
    }, { old, new ->
        isSameContent(old, new)
    })

    init {
        // Submitting a null list leaves the differ empty.
        differ.submitList(data)
    }

    @LayoutRes
    abstract fun layoutId(viewType:Int): Int

    fun updateData(list: List<Data>){
        // currentList, and so getItemCount and getOrNull, may still show the previous list until
        // the background diff finishes.
        differ.submitList(list)
    }

    override fun getItemViewType(position: Int) = viewType(position)

    abstract fun viewType(position: Int):Int

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId(viewType),
            parent,
            false,
        )
        return BaseViewHolder(binding)
    }

    abstract fun isSameItem(old:Data,new:Data):Boolean

    abstract fun isSameContent(old:Data,new:Data):Boolean

    abstract fun bind(binding: ViewDataBinding, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        bind(holder.binding, position)
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * Meant for bind to fetch the row's item; it returns null for a position outside the current
     * list.
     */
    protected fun getOrNull(index:Int) = differ.currentList.getOrNull(index)
}
