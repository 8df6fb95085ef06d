/*
 * Lists party light devices for a group OTA dialog and shows each row's DFU status. Statuses are
 * kept apart from the device list and matched by position, so updateStatus has to rebind every row
 * itself.
 */
package com.quavorio

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutPartylightOtaItemBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.task.partylight.EnumPartyLightDfuStatus

class PartyLightOtaItemAdapter(
    private val dialog: PartyLightGroupOtaDialog,
    private val viewModel: PartyLightGroupOtaDialogViewModel
) : BaseAdapter<LayoutPartylightOtaItemBinding, BaseDevice<*, *, *, *, *, *>>(
    viewModel.partylightDevices.value
) {

    /**
     * Status at index i belongs to the device at row i. Null until updateStatus is first called.
     */
    private var lastStatuses: List<EnumPartyLightDfuStatus>? = null

    override fun getLayoutId(): Int = R.layout.layout_partylight_ota_item

    override fun bind(binding: LayoutPartylightOtaItemBinding, position: Int) {
        binding.fragment = dialog
        binding.viewModel = viewModel
        // Out-of-range positions, and entries that are not a PartyLightDevice, bind a null device.
        binding.device = data?.getOrNull(position) as? PartyLightDevice
    }

    fun updateStatus(statuses: List<EnumPartyLightDfuStatus>?) {
        this.lastStatuses = statuses
        // The status list is not part of the diffed device data, so a status change has to trigger
        // a full rebind.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<LayoutPartylightOtaItemBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val tvOtaStatus: TextView = holder.binding.tvOtaStatus
        // A null list or a missing index sets the text to null, so that row shows no status.
        tvOtaStatus.text = lastStatuses?.getOrNull(position)?.name
    }

    override fun diffUtilCallbackImpl(
        oldList: List<BaseDevice<*, *, *, *, *, *>>,
        newList: List<BaseDevice<*, *, *, *, *, *>>
    ): DiffUtil.Callback {
        return BaseDeviceDiffUtilCallbackImpl(oldList, newList)
    }
}
