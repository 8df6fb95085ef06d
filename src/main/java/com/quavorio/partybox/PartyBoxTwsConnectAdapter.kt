/*
 * Binds a list of PartyBox devices to rows where only one row can be selected. Tapping a row
 * records its position, redraws the previously selected row and the tapped one, and passes the
 * device to the listener. getSelectedDevice later reads the same position back.
 */
package com.quavorio.partybox

import androidx.recyclerview.widget.DiffUtil
import com.quavorio.BaseAdapter
import com.quavorio.BaseDeviceDiffUtilCallbackImpl
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ListItemTwsConnectBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice

/**
 * 页面可用PartyBox适配器
 */
class PartyBoxTwsConnectAdapter(
    private val activity: PartyBoxTwsConnectActivity,
    deviceList: MutableList<PartyBoxDevice>,
    private val onItemClickListener: OnItemClickListener,
) : BaseAdapter<ListItemTwsConnectBinding, BaseDevice<*, *, *, *, *, *>>(deviceList) {

    interface OnItemClickListener {
        fun onItemClick(device: PartyBoxDevice)
    }

    /**
     * -1 means no row has been tapped yet.
     */
    private var selectedPosition: Int = -1

    override fun getLayoutId(): Int = R.layout.list_item_tws_connect

    override fun diffUtilCallbackImpl(
        oldList: List<BaseDevice<*, *, *, *, *, *>>,
        newList: List<BaseDevice<*, *, *, *, *, *>>,
    ): DiffUtil.Callback = BaseDeviceDiffUtilCallbackImpl(oldList, newList)

    override fun bind(binding: ListItemTwsConnectBinding, position: Int) {
        // The listener captures the position from bind time. Example: with row 2 selected, tapping
        // row 5 redraws row 2 as unselected and row 5 as selected. Tapping the selected row again
        // redraws only that row.
        binding.item.setOnClickListener {
            if (selectedPosition != position && selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
            notifyItemChanged(position)
            // The cast relies on every item being a PartyBoxDevice, as the constructor's list type
            // gives.
            onItemClickListener.onItemClick(data!![position] as PartyBoxDevice)
        }
        binding.ivSpeakerIcon.setImageResource(R.mipmap.icon)
        binding.tvSpeakerName.setText("JBL Test")

        if (selectedPosition == position) {
            binding.rbSelect.setImageResource(R.drawable.svg_partybox_tws_connect_selected)
        } else {
            binding.rbSelect.setImageResource(R.drawable.shape_partybox_tws_connect_unselected)
        }

        // Lets data-binding expressions in the row observe LiveData with the activity's lifecycle.
        binding.setLifecycleOwner(activity)
    }

    /**
     * Meaningful only after a row has been tapped, since selectedPosition starts at -1.
     */
    fun getSelectedDevice(): PartyBoxDevice {
        return data!![selectedPosition] as PartyBoxDevice
    }

    /**
     * Reports 0 rows while data is null.
     */
    override fun getItemCount(): Int = data?.size ?: 0
}
