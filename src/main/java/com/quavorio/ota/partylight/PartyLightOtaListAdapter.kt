/*
 * Shows party-light devices in a RecyclerView, grouped under two headers: devices that still need
 * an update, then devices found in the completed list. updateData builds a flat list of header and
 * device beans, diffs it against the previous list and stores it in lastBeans. getItemViewType,
 * onBindViewHolder and getItemCount all read lastBeans. View types are ViewType ordinals, which
 * onCreateViewHolder maps to three layouts. Diffing matches rows by type and device uuid, and
 * compares their contents through the view model's item state and sameContent.
 */
package com.quavorio.ota.partylight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemPartylightOtaBinding
import com.quavorio.bar.app.databinding.ItemPartylightUpToDateBinding
import com.quavorio.bar.app.databinding.ItemPartylightUpdateAvailableBinding
import com.quavorio.discover.bean.PartyLightDevice

class PartyLightOtaListAdapter(
    private val activity: PartyLightOtaActivity,
    private val viewModel: PartyLightOtaViewModel,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        private const val TAG = "PartyLightOtaListAdapter"

    }

    /**
     * Null until the first updateData call, and read as empty until then, so the adapter reports
     * zero items.
     */
    private var lastBeans: List<ViewHolderBean>? = null

    fun updateData(devices: List<PartyLightDevice>, completes: List<PartyLightDevice>) {
        val newBeans = mapViewHolderBean(devices, completes)
        // The diff runs against the old list before lastBeans is replaced, so the dispatched
        // notifications describe the move from the old list to the list the adapter reports
        // afterwards.
        val diffUtil = DiffUtil.calculateDiff(DiffUtilCallbackImpl(lastBeans ?: emptyList(), newBeans))
        lastBeans = newBeans
        diffUtil.dispatchUpdatesTo(this)
    }

    /**
     * Splits [devices] into those still needing an update and those already in [completes],
     * each group preceded by its own header item.
     */
    private fun mapViewHolderBean(
        devices: List<PartyLightDevice>,
        completes: List<PartyLightDevice>,
    ): List<ViewHolderBean> {
        // Grouping uses PartyLightDevice equality, and a device that is only in completes is never
        // shown. For example, devices [A, B, C] with completes [B] gives UPDATE_AVAILABLE header,
        // A, C, UP_TO_DATE header, B.
        val updateAvailable = devices.filter { !completes.contains(it) }.toMutableList()
        val upToDate = devices.filter { completes.contains(it) }
        return mutableListOf<ViewHolderBean>().apply {
            // A header is added only when its group has devices, so an empty group leaves no
            // header row.
            if (updateAvailable.isNotEmpty()) {
                add(ViewHolderBean(ViewType.UPDATE_AVAILABLE))
                addAll(updateAvailable.map { ViewHolderBean(ViewType.DEVICE_ITEM, it) })
            }
            if (upToDate.isNotEmpty()) {
                add(ViewHolderBean(ViewType.UP_TO_DATE))
                addAll(upToDate.map { ViewHolderBean(ViewType.DEVICE_ITEM, it) })
            }
        }.toList()
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside lastBeans falls back to the device row type instead of failing.
        return lastBeans?.getOrNull(position)?.viewType?.ordinal ?: ViewType.DEVICE_ITEM.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            ViewType.UPDATE_AVAILABLE.ordinal -> {
                val binder = DataBindingUtil.inflate<ItemPartylightUpdateAvailableBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_partylight_update_available, parent, false
                )
                UpdateAvailableViewHolder(binder)
            }
            ViewType.UP_TO_DATE.ordinal -> {
                val binder = DataBindingUtil.inflate<ItemPartylightUpToDateBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_partylight_up_to_date, parent, false
                )
                UpToDateViewHolder(binder)
            }
            else -> {
                DataBindingUtil.inflate<ItemPartylightOtaBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_partylight_ota, parent, false
                ).apply {
                    // The activity, view model and lifecycle owner are set once when the holder is
                    // created, so binding only has to swap the device.
                    activity = this@PartyLightOtaListAdapter.activity
                    viewModel = this@PartyLightOtaListAdapter.viewModel
                    lifecycleOwner = this@PartyLightOtaListAdapter.activity
                }.run {
                    ItemViewHolder(this)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Header holders get no data here because their content comes only from their layouts.
        when (holder) {
            is UpdateAvailableViewHolder -> {

            }
            is UpToDateViewHolder -> {

            }
            is ItemViewHolder -> {
                // An out-of-range position sets the device to null.
                holder.binder.device = lastBeans?.getOrNull(position)?.data
            }
        }
    }

    override fun getItemCount(): Int {
        return lastBeans?.size ?: 0
    }

    private inner class DiffUtilCallbackImpl(
        private val oldList: List<ViewHolderBean>,
        private val newList: List<ViewHolderBean>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList.getOrNull(oldItemPosition) ?: return false
            val newBean = newList.getOrNull(newItemPosition) ?: return false
            if (oldBean.viewType != newBean.viewType) {
                return false
            }
            return when {
                // Each header appears at most once per list, so two headers of the same type count
                // as the same item.
                ViewType.UPDATE_AVAILABLE == oldBean.viewType -> true
                ViewType.UP_TO_DATE == oldBean.viewType -> true
                else -> {
                    val oldUuid = oldBean.data?.uuid
                    val newUuid = newBean.data?.uuid
                    // Two rows with blank or missing uuids count as the same item. "AB" and "ab"
                    // match because the comparison ignores case. A blank uuid never matches a
                    // non-blank one.
                    if (oldUuid.isNullOrBlank() && newUuid.isNullOrBlank()) {
                        true
                    } else if (!oldUuid.isNullOrBlank() && !newUuid.isNullOrBlank()) {
                        oldUuid.equals(newUuid, true)
                    } else {
                        false
                    }
                }
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList.getOrNull(oldItemPosition) ?: return false
            val newBean = newList.getOrNull(newItemPosition) ?: return false
            if (oldBean.viewType != newBean.viewType) {
                return false
            }
            return when {
                ViewType.UPDATE_AVAILABLE == oldBean.viewType -> true
                ViewType.UP_TO_DATE == oldBean.viewType -> true
                else -> {
                    // A device row without a device is always reported as changed.
                    val oldDevice = oldBean.data ?: return false
                    val newDevice = newBean.data ?: return false
                    // Row state comes from the view model, so a change in that state alone makes
                    // the row rebind even when the device's contents are unchanged.
                    val oldState = viewModel.queryItemViewState(oldDevice)
                    val newState = viewModel.queryItemViewState(newDevice)
                    oldState == newState && sameContents(oldDevice, newDevice)
                }
            }
        }

    }

    /**
     * Returns false when either device is null, so only two present devices can compare as equal.
     */
    private fun sameContents(actual: PartyLightDevice?, target: PartyLightDevice?): Boolean {
        return actual != null && target != null && actual.sameContent(target)
    }

    /**
     * The ordinals are the view type ints, so the order of these constants decides the values that
     * onCreateViewHolder matches on.
     */
    private enum class ViewType {
        UPDATE_AVAILABLE,
        UP_TO_DATE,
        DEVICE_ITEM,
    }

    private data class ViewHolderBean(
        val viewType: ViewType,
        val data: PartyLightDevice? = null,
    )

}
