/*
 * A RecyclerView adapter that lists preset radio station slots, one row per station, each showing
 * a 1-based slot number, a name or frequency, an FM or DAB tag and a select button. Callers swap
 * the list with updateDataList and move the highlight with updateSelectedPosition. Row clicks also
 * move it and report the station to the listener. All rows share the single selectedPosition
 * index, which every bind compares with the row's layout position to set its selected state.
 */
package com.quavorio.radio

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemPresetStationBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.radio.bean.ScanStationListBean

class SetPresetStationsAdapter(
    private val context: Context,
    private var dataList: List<RadioInfo.Station>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; clicks still move the selection without
     * it.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    private val ITEM_1 = 1
    /**
     * Index into dataList of the highlighted row; -1 means no row is selected.
     */
    private var selectedPosition = -1

    companion object {
        val TAG: String? = SetPresetStationsAdapter::class.simpleName
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedPosition(selectedType: RadioInfo.Station) {
        dataList.withIndex().associateBy({it.value},{it.index})
        // indexOf matches by equals and gives -1 when the station is absent, which clears the
        // highlight once every row is rebound.
        selectedPosition = dataList.indexOf(selectedType)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDataList(dataList: List<RadioInfo.Station>) {
        // selectedPosition is kept, so the same index stays highlighted in the new list.
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType always returns ITEM_1, so both paths inflate the same layout into a
        // ViewHolder1.
        if (viewType == ITEM_1) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_preset_station, parent, false)
            return ViewHolder1(view)
        }
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_preset_station, parent, false)

        return ViewHolder1(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder1) {
            updateViewHolder1(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holds the previous selection so that row can be refreshed after a click.
     */
    private var temp = -1
    @SuppressLint("NotifyDataSetChanged")
    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        // Slot numbers start at 1, so position 0 shows "1".
        holder.binding?.tvIndex?.text = (position + 1).toString()
        val station = dataList.getOrNull(position)
        if (station != null) {
            // Holders are recycled, so the color and the tag visibility are set again in every
            // branch rather than left from the last bind.
            holder.binding?.tvStationName?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.fg_primary
                )
            )
            if (isInvalidStation(station)) {
                holder.binding?.tvStationName?.text =
                    holder.binding?.tvStationName?.resources?.getString(R.string.no_preset)
                holder.binding?.tvStationName?.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.fg_disabled
                    )
                )
                holder.binding?.tvRadioType?.visibility = View.GONE
            } else {
                // A station whose radioType is null but with other fields set falls to the else
                // branch: it shows its frequency, or empty text if that is null too, and no tag.
                when (station.radioType) {
                    RadioInfo.Type.FMRadio -> {
                        holder.binding?.tvStationName?.text =
                            station.frequency?.let { ScanStationListBean.formatFrequency(it) } ?: ""
                        holder.binding?.tvRadioType?.visibility = View.VISIBLE
                        holder.binding?.tvRadioType?.text =
                            holder.binding?.tvRadioType?.resources?.getString(R.string.fm)
                    }

                    RadioInfo.Type.DABRadio -> {
                        // Fall back to the station ID when the station has no name
                        holder.binding?.tvStationName?.text = station.stationName
                            ?: station.stationID?.toString()
                        holder.binding?.tvRadioType?.visibility = View.VISIBLE
                        holder.binding?.tvRadioType?.text =
                            holder.binding?.tvRadioType?.resources?.getString(R.string.dab)
                    }

                    else -> {
                        holder.binding?.tvStationName?.text =
                            station.frequency?.let { ScanStationListBean.formatFrequency(it) } ?: ""
                        holder.binding?.tvRadioType?.visibility = View.GONE
                    }
                }
            }
        } else {
            // Reached only when position is past the end of dataList; the row is drawn like an
            // empty preset.
            holder.binding?.tvStationName?.text =
                holder.binding?.tvStationName?.resources?.getString(R.string.no_preset)
            holder.binding?.tvStationName?.setTextColor(
                ContextCompat.getColor(
                    context, R.color.fg_disabled
                )
            )
            holder.binding?.tvRadioType?.visibility = View.GONE
        }

        // Uses layoutPosition, so a row highlights only when its current layout index equals
        // selectedPosition.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        holder.binding?.rbSelect?.isSelected = holder.layoutPosition == selectedPosition


        // The clicked row's button is marked at once, and only the old row is refreshed. For
        // example, with row 2 selected, clicking row 5 sets temp to 2 and selectedPosition to 5,
        // then row 2 rebinds and loses its highlight.
        holder.binding?.itemRootLayout?.setOnClickListener{
            holder.binding?.rbSelect?.isSelected = true
            temp = selectedPosition;
            selectedPosition = holder.layoutPosition
            notifyItemChanged(temp)
            if (mOnItemClickListener != null)
                // The station passed is looked up by the row's current layout position, not the
                // position it was bound with.
                mOnItemClickListener!!.onItemClick(
                    it,
                    holder.layoutPosition,
                    dataList[holder.layoutPosition]
                )
        }

        // The select button gets the same handler, so clicking the button itself selects the row
        // too.
        holder.binding?.rbSelect?.setOnClickListener {
            holder.binding?.rbSelect?.isSelected = true
            temp = selectedPosition;
            selectedPosition = holder.layoutPosition
            notifyItemChanged(temp)
            if (mOnItemClickListener != null)
                mOnItemClickListener!!.onItemClick(
                    it,
                    holder.layoutPosition,
                    dataList[holder.layoutPosition]
                )
        }

    }
    // A station with none of its fields set is treated as an empty preset slot
    private fun isInvalidStation(station: RadioInfo.Station): Boolean {
        // A slot counts as empty only when all six fields are null; one set field makes it a real
        // station.
        return station.stationID == null &&
                station.stationName == null &&
                station.frequency == null &&
                station.state == null &&
                station.radioType == null &&
                station.stationScanStatus==null
    }
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, type: RadioInfo.Station?)
    }
    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    inner class ViewHolder1(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so every view access in binding goes through safe calls.
         */
        var binding: ItemPresetStationBinding? = null
        init {
            binding = DataBindingUtil.bind(itemView)
        }
    }


}
