/*
 * Feeds a RecyclerView with scanned access points followed by a single trailing "other network"
 * row, and diffs each new scan against the previous one. updateData maps the APItem list to row
 * beans, runs DiffUtil against lastBeans, stores the new list, then dispatches the changes.
 * getItemViewType, getItemCount and onBindViewHolder all read that same lastBeans snapshot. View
 * types are ViewType ordinals, so onCreateViewHolder inflates the matching binding, and both row
 * kinds read the view model's current flow each time they are bound.
 */
package com.quavorio.oobe.wifi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutOobeApItemBinding
import com.quavorio.bar.app.databinding.LayoutOobeOtherNetworkItemBinding
import com.quavorio.command.one.bean.APItem

class APListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: WiFiOOBEViewModel
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * The snapshot every adapter callback renders from; it stays null until the first updateData,
     * so getItemCount reports 0 before then.
     */
    private var lastBeans: List<ViewHolderBean>? = null

    fun updateData(apItems: List<APItem>?) {
        // A null or empty scan never replaces rows already shown, so the list is not reduced to
        // the lone "other network" row. On first load an empty scan still produces that single
        // row.
        if (!lastBeans.isNullOrEmpty() && apItems.isNullOrEmpty()) {
            return
        }
        val beans = mapToBeans(apItems)
        val oldItems = lastBeans ?: emptyList()
        // The diff must run before lastBeans is reassigned because it needs the old list. For
        // example, old [A, B, other] against new [B, other] yields one removal at position 0.
        val result = DiffUtil.calculateDiff(DiffUtilCallbackImpl(oldItems, beans))
        // lastBeans is updated before dispatching so the size and position lookups triggered by
        // the notifications read the new list.
        lastBeans = beans
        result.dispatchUpdatesTo(this)
    }

    private fun mapToBeans(apItems: List<APItem>?): MutableList<ViewHolderBean> {
        // The "other network" entry is always appended as the last row
        return (apItems?.map {
            ViewHolderBean(ViewType.AP_ITEM, it)
        }?.toMutableList() ?: mutableListOf<ViewHolderBean>()).also {
            it.add(
                ViewHolderBean(
                    ViewType.OTHER_NETWORK, null
                )
            )
        }
    }

    private enum class ViewType {
        AP_ITEM,
        OTHER_NETWORK,
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the snapshot falls back to the AP row type instead of throwing.
        return lastBeans?.getOrNull(position)?.viewType?.ordinal ?: ViewType.AP_ITEM.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> {
        // Any view type other than OTHER_NETWORK's ordinal inflates an access point row.
        return if (viewType == ViewType.OTHER_NETWORK.ordinal) {
            DataBindingUtil.inflate<LayoutOobeOtherNetworkItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_oobe_other_network_item,
                parent,
                false
            ).also {
                it.lifecycleOwner = lifecycleOwner
            }.run {
                OtherNetworkViewHolder(this)
            }
        } else {
            DataBindingUtil.inflate<LayoutOobeApItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_oobe_ap_item,
                parent,
                false
            ).also {
                it.lifecycleOwner = lifecycleOwner
                // Only access point rows get the view model on their binding; the other-network
                // row gets just the lifecycle owner and the flow.
                it.viewModel = viewModel
            }.run {
                APItemViewHolder(this)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
    ) {
        if (holder is APItemViewHolder) {
            holder.binder.apply {
                // The flow is read at bind time, so a row reflects a changed flow only once it is
                // rebound.
                this.flow = this@APListAdapter.viewModel.currentFlow.value
                this.apItem = this@APListAdapter.lastBeans?.getOrNull(position)?.data
            }
        } else if (holder is OtherNetworkViewHolder) {
            holder.binder.apply {
                this.flow = this@APListAdapter.viewModel.currentFlow.value
            }
        }
    }

    override fun getItemCount(): Int {
        return this.lastBeans?.size ?: 0
    }

    /**
     * Access point rows carry their APItem, and the other-network row carries null.
     */
    private data class ViewHolderBean(
        val viewType: ViewType,
        val data: APItem? = null,
    )

    private class DiffUtilCallbackImpl(
        private val oldList: List<ViewHolderBean>,
        private val newList: List<ViewHolderBean>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            // A position missing from either list counts as a different item.
            val oldBean = oldList.getOrNull(oldItemPosition) ?: return false
            val newBean = newList.getOrNull(newItemPosition) ?: return false
            if (oldBean.viewType != newBean.viewType) {
                return false
            }

            // mapToBeans puts exactly one other-network row in every list, so two such rows are
            // always the same item.
            return if (ViewType.OTHER_NETWORK == oldBean.viewType) {
                true
            } else {
                val oldData = oldBean.data
                val newData = newBean.data
                if (oldData == null && newData == null) {
                    true
                } else if (oldData == null || newData == null) {
                    false
                } else {
                    // Item identity rests on APItem's equals, so that decides whether a changed
                    // access point is updated in place or removed and reinserted.
                    oldData == newData
                }
            }
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldBean = oldList.getOrNull(oldItemPosition) ?: return false
            val newBean = newList.getOrNull(newItemPosition) ?: return false
            if (oldBean.viewType != newBean.viewType) {
                return false
            }

            return if (ViewType.OTHER_NETWORK == oldBean.viewType) {
                true
            } else {
                val oldData = oldBean.data
                val newData = newBean.data
                if (oldData == null && newData == null) {
                    true
                } else if (oldData == null || newData == null) {
                    false
                } else {
                    // Rows that are the same item are still rebound when APItem.sameContents
                    // reports a difference.
                    oldData.sameContents(newData)
                }
            }
        }
    }
}
