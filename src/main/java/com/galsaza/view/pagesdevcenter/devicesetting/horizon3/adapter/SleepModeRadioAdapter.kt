/*
 * Shows a numbered list of preset radio stations where one row at a time can be marked as
 * selected. Each row shows its preset number with either the station name (DAB stations) or the
 * formatted frequency. A row with no station shows an "empty" label and is dimmed and disabled.
 * The selection lives in selectedPosition: a click moves it, rebinds the previously selected row
 * and then notifies the listener. Callers can also move the selection by station index, replace
 * the list, or clear the selection.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsRepeatTypeAdapterBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.radio.bean.ScanStationListBean
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation

class SleepModeRadioAdapter(
    private val context: Context,
    dataList: List<PresetStation>?,
    private var sleepModeInfo: SleepModeInfo,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG: String? = SleepModeRadioAdapter::class.simpleName
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    private var selectedIndex = 0
    private var dataList: List<PresetStation>? = dataList
    private val ITEM_1: Int = 1
    private val ITEM_2: Int = 2

    /**
     * -1 means no row is selected; binding compares each row's layoutPosition with this value.
     */
    private var selectedPosition = -1
    /**
     * Holds the previously selected position so that row can be rebound after a click.
     */
    private var temp = -1

    fun updateSelectedPosition(presetStation: PresetStation?) {
        // indexOfFirst returns -1 when nothing matches, which clears the selection; only a null
        // list keeps the old value. For example, if the second entry's stationIndex matches,
        // selectedPosition becomes 1. A null argument matches the first entry whose station or
        // stationIndex is null.
        selectedPosition =
            dataList?.indexOfFirst { it.station?.stationIndex == presetStation?.station?.stationIndex }
                ?: selectedPosition
        notifyDataSetChanged()
    }

    fun updateDataList(dataList: List<PresetStation>) {
        this.dataList = dataList
        this.notifyDataSetChanged()
    }

    /**
     * Clears both positions, so after the full refresh no row shows as selected.
     */
    fun resetSelectedPosition() {
        selectedPosition = -1
        temp = -1
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                updateViewHolder(holder, position)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every row uses the same layout, so the value is always ITEM_1.
        return ITEM_1
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    private fun updateViewHolder(holder: ViewHolder, position: Int) {

        // getOrNull skips binding if the position is past the end of the list or the list is null.
        dataList?.getOrNull(position)?.let {
            val radio = it.station
            if (radio != null) {
                if (radio.radioType == RadioInfo.Type.DABRadio) {
                    holder.binding?.tvRepeatType?.text = String.format(
                        context.resources.getString(R.string.preset_x_station_x),
                        (position + 1).toString(), radio.stationName
                    )
                } else {
                    // The text is set even without a frequency, so a recycled row drops its old label.
                    val fre = radio.frequency?.let { ScanStationListBean.formatFrequency(it) } ?: ""
                    holder.binding?.tvRepeatType?.text = String.format(
                        context.resources.getString(R.string.preset_x_station_x),
                        (position + 1).toString(), fre
                    )
                }
                // Restores full opacity and enabled state, because a recycled holder may have been
                // dimmed as an empty slot.
                holder.binding?.itemRootLayout?.alpha = 1.0f
                holder.binding?.itemRootLayout?.isEnabled = true
                holder.binding?.ivRepeatTypeSelect?.isEnabled = true
            } else {
                holder.binding?.tvRepeatType?.text = String.format(
                    context.resources.getString(R.string.preset_x_empty),
                    (position + 1).toString()
                )
                // Empty presets are drawn at half opacity and disabled.
                holder.binding?.itemRootLayout?.alpha = 0.5f
                holder.binding?.itemRootLayout?.isEnabled = false
                holder.binding?.ivRepeatTypeSelect?.isEnabled = false
            }
            // Both the row and its select icon show whether this row is the current selection.
            holder.itemView.isSelected = holder.layoutPosition == selectedPosition
            holder.binding?.ivRepeatTypeSelect?.isSelected =
                holder.layoutPosition == this@SleepModeRadioAdapter.selectedPosition
            holder.binding?.itemRootLayout?.setOnClickListener { view -> updateClickPosition(holder, view) }
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener { view -> updateClickPosition(holder, view) }
        }
    }

    private fun updateClickPosition(holder: ViewHolder, view: View) {
        // Marks the clicked icon directly instead of rebinding it. For example, with row 2
        // selected, clicking row 4 sets temp to 2 and selectedPosition to 4, then rebinds row 2 so
        // it shows as unselected.
        holder.binding?.ivRepeatTypeSelect?.isSelected = true
        temp = selectedPosition
        selectedPosition = holder.layoutPosition
        this@SleepModeRadioAdapter.notifyItemChanged(temp)

       // The listener gets the bound item, or null if the position is outside the list.
       mOnItemClickListener?.onItemClick(
            view,
            holder.layoutPosition,
            dataList?.getOrNull(holder.layoutPosition)
        )

    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }


    interface OnItemClickListener {
        fun onItemClick(
            view: View,
            position: Int,
            presetStation: PresetStation?
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the view that onCreateViewHolder inflated from
         * item_horizon_alarms_repeat_type_adapter.
         */
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? =
            DataBindingUtil.bind(itemView)
    }


}
