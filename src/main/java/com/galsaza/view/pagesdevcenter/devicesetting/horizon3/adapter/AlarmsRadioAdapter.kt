/*
 * Lists alarm preset radio stations, labelling each row by its one-based preset number plus the
 * DAB station name or the frequency, and dimming presets that hold no station. A single selected
 * row is tracked in selectedPosition. It is set either by updateSelectedPosition, which matches a
 * given station, or by a tap. A tap records the new position, rebinds the previously selected row
 * and reports the tapped row to the registered listener. getItemViewType returns ITEM_1 for every
 * position, so every row binds through updateViewHolder1.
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
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation
import java.util.Locale

class AlarmsRadioAdapter(
    private val context: Context,
    private var dataList: MutableList<PresetStation>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = AlarmsRadioAdapter::class.simpleName
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    private var selectedIndex = 0

    private val ITEM_1 = 1
    private val ITEM_2 = 2

    /**
     * Index of the highlighted row, or -1 for none. Binding compares it with each holder's
     * layoutPosition.
     */
    private var selectedPosition = -1

    /**
     * Holds the selection that a tap replaces, so that only that row is rebound to drop its
     * highlight.
     */
    private var temp = -1

    /**
     * When false, binding removes both click listeners, so taps change nothing. setClickable
     * rebinds every row for the change to take effect.
     */
    private var isClickable = true


    fun updateSelectedPosition(presetStation: PresetStation?) {
        // DAB stations are matched by name, other stations by frequency
        dataList?.indexOfFirst { presetStationTemp ->
            presetStation?.station?.run {
                when(radioType) {
                    RadioInfo.Type.DABRadio -> {
                        presetStationTemp.station?.stationName == stationName
                    }

                    else -> {
                        presetStationTemp.station?.frequency == frequency
                    }
                }
            } ?: false
        }?.apply {
            // indexOfFirst gives -1 when nothing matches, and the earlier selection is then kept
            // rather than cleared.
            if (-1 != this) {
                selectedPosition = this
            }
        }
        // Both the old and the new highlighted rows change, so the whole list is refreshed.
        notifyDataSetChanged()
    }


    /**
     * selectedPosition is kept as it was and now indexes into the new list.
     */
    fun updateDataList(dataList: MutableList<PresetStation>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
        notifyDataSetChanged()
    }

    fun resetSelectedPosition() {
        selectedPosition = -1
        temp = -1
        notifyDataSetChanged()
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? =
            DataBindingUtil.bind(itemView)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? =
            DataBindingUtil.bind(itemView)
    }


    /**
     * Every view type inflates the same row layout, and an unknown type falls back to ViewHolder1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_1 -> {
                ViewHolder1(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false)
                )
            }

            ITEM_2 -> {
                ViewHolder2(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false)
                )
            }

            else -> {
                ViewHolder1(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder1 -> updateViewHolder1(holder, position)

            is ViewHolder2 -> updateViewHolder2(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Row position is zero-based, and the shown preset number is position + 1. A frequency of 98.1
     * is formatted as "98.10" with Locale.US, so the decimal separator is a dot on any device
     * locale.
     */
    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        dataList?.also { it ->
            val data = it.getOrNull(position)
            data?.let {
                it.station?.run {
                    when(radioType) {
                        RadioInfo.Type.DABRadio -> {
                            holder.binding?.tvRepeatType?.text = String.format(
                                context.resources.getString(R.string.preset_x_station_x),
                                (position + 1).toString(),
                                stationName
                            )
                        }

                        else -> {
                            // With no frequency, the label shows the preset number with no station text.
                            frequency?.also { frequency ->
                                val frequencyTemp = String.format(Locale.US, "%.2f", frequency)
                                holder.binding?.tvRepeatType?.text =
                                    String.format(
                                        context.resources.getString(R.string.preset_x_station_x),
                                        (position + 1).toString(),
                                        frequencyTemp
                                    )
                            } ?: run {
                                holder.binding?.tvRepeatType?.text =
                                    String.format(
                                        context.resources.getString(R.string.preset_x),
                                        (position + 1).toString()
                                    )
                            }
                        }
                    }

                    // Full opacity and enabled state are restored here because a recycled holder
                    // may still be dimmed from an empty preset.
                    holder.binding?.run {
                        itemRootLayout?.alpha = 1.0f
                        itemRootLayout?.isEnabled = true
                        ivRepeatTypeSelect?.isEnabled = true
                    }
                } ?: kotlin.run {
                    holder.binding?.tvRepeatType?.text = String.format(
                        context.resources.getString(R.string.preset_x_empty),
                        (position + 1).toString()
                    )
                    holder.binding?.run {
                        itemRootLayout?.alpha = 0.5f
                        itemRootLayout?.isEnabled = false
                        ivRepeatTypeSelect?.isEnabled = false
                    }
                }
            }
        }

        // The highlight is applied to both the row view and the select icon.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        holder.binding?.ivRepeatTypeSelect?.isSelected =
            holder.layoutPosition == selectedPosition
        if (isClickable){
            holder.binding?.itemRootLayout?.setOnClickListener {
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                // For example, with row 2 selected and row 4 tapped, temp becomes 2 and
                // selectedPosition 4. Row 2 is rebound without its highlight, while row 4 sets its
                // own icon directly instead of being rebound.
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)
                // The listener gets the tapped view, its position and the PresetStation at that
                // position, or null when the list is null.
                mOnItemClickListener?.apply { onItemClick(it, holder.layoutPosition, dataList?.get(holder.layoutPosition)) }
            }
            // A tap on the icon follows the same steps as a tap on the row.
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener {
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)
                mOnItemClickListener?.apply { onItemClick(it, holder.layoutPosition, dataList?.get(holder.layoutPosition)) }
            }
        } else {
            // Listeners are cleared explicitly because a recycled holder would otherwise keep the
            // listeners set by an earlier clickable bind.
            holder.binding?.itemRootLayout?.setOnClickListener(null)
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener (null)
        }

    }

    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
        holder.binding?.run {
            itemRootLayout?.setOnClickListener {

            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Called after selectedPosition has been updated to the tapped row.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, presetStation: PresetStation?)
    }


}
