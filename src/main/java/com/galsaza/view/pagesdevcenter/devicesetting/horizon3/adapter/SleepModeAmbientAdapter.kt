/*
 * Shows the SleepModeInfo.Ambient choices in a RecyclerView, one row per value with a localized
 * label, and tracks one selected row by index. Callers supply rows with updateDataList, mark the
 * current choice with updateSelectedPosition or clear it with resetSelectedPosition, and turn
 * tapping on or off with setClickable; each of these redraws every row. While binding, a row
 * counts as selected when its layout position equals selectedPosition. A tap moves
 * selectedPosition to the tapped row, redraws the previously selected row, and passes the row's
 * position and ambient value to the registered OnItemClickListener.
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
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo

class SleepModeAmbientAdapter(
    private val context: Context,
    private var dataList: List<SleepModeInfo.Ambient>,
    private var sleepModeInfo: SleepModeInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = SleepModeAmbientAdapter::class.simpleName
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    private var selectedIndex: Int = 0
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private var isClickable: Boolean = true
    /**
     * -1 means nothing is selected: no layout position equals it, so every row binds as
     * unselected.
     */
    private var selectedPosition = -1
    private var temp = -1


    /**
     * The index is found with indexOf, which compares by equality. For the list [WindChime, Rain],
     * passing Rain selects row 1, while null or an absent value gives -1 and clears the selection.
     */
    fun updateSelectedPosition(selectedType: SleepModeInfo.Ambient?) {
        val indexMap = dataList.withIndex().associate { it.value to it.index }

        selectedPosition = dataList.indexOf(selectedType)
        notifyDataSetChanged()
    }

    fun updateDataList(dataList: List<SleepModeInfo.Ambient>) {
        // selectedPosition is kept as is, so after a swap the same index stays highlighted even if
        // it now holds a different value.
        this.dataList = dataList
        notifyDataSetChanged()
    }


    /**
     * The flag is read only while binding, so every row is rebound to add or remove its click
     * listeners.
     */
    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
        notifyDataSetChanged()
    }

    fun resetSelectedPosition() {
        selectedPosition = -1
        temp = -1
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, so each access below is null-safe.
         */
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? = DataBindingUtil.bind(itemView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            updateViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int = dataList.size


    private fun updateViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the label unchanged, but the selection state is still
        // applied below.
        dataList.getOrNull(position)?.let { repeatType ->
            when (repeatType) {
                SleepModeInfo.Ambient.WindChime -> {
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.wind_chime)
                }

                SleepModeInfo.Ambient.CampFire -> {
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.camp_fire)
                }

                SleepModeInfo.Ambient.Forest -> {
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.moment_forest)
                }

                SleepModeInfo.Ambient.Rain -> {
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.moment_rain)
                }

                SleepModeInfo.Ambient.Ocean -> {
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.moment_ocean)
                }

                else -> {
                    // Any Ambient value not matched above gets this fallback label.
                    holder.binding?.tvRepeatType?.text = context.resources.getString(R.string.unknown_artist)
                }

            }
        }







        // Both the row root and the indicator icon get the selected state, so either view can
        // reflect it.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        holder.binding?.ivRepeatTypeSelect?.isSelected = holder.layoutPosition == selectedPosition
        if (isClickable) {
            // 设置点击事件，并在点击时更新选中状态
            holder.binding?.itemRootLayout?.setOnClickListener { v ->
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                // The old index is kept so that only that row is redrawn. The tapped row shows as
                // selected because its indicator is set directly above, not through a rebind.
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)
                if (mOnItemClickListener != null) {
                    // The listener is called after the selection state has been updated, with the
                    // value read from dataList at the tapped position.
                    mOnItemClickListener?.onItemClick(v, holder.layoutPosition, dataList[holder.layoutPosition])
                }
            }

            // The indicator has its own listener, so a tap on it does the same as a tap on the
            // row.
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener {
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)
                if (mOnItemClickListener != null) {
                    mOnItemClickListener?.onItemClick(it, holder.layoutPosition, dataList[holder.layoutPosition])
                }
            }
        } else {
            // Recycled holders keep listeners from earlier binds, so they must be cleared
            // explicitly to make rows inert.
            holder.binding?.itemRootLayout?.setOnClickListener(null)
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener(null)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, type: SleepModeInfo.Ambient)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }


}
