/*
 * Shows the alarm repeat types as a single-choice list in a RecyclerView and reports which type
 * the user taps. The index of the checked row is kept in selectedPosition, which
 * updateSelectedPosition sets from a type and itemRemove shifts as rows disappear. On a tap, the
 * tapped row's icon is marked at once, only the previously checked row is refreshed, and the
 * listener gets the view, position and type. getItemViewType always returns ITEM_1, so every row
 * is bound through ViewHolder1.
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
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.zalsabex.SkinResourcesUtils

class AlarmsRepeatTypeAdapter(
    private val context: Context,
    private var dataList: MutableList<AlarmInfo.RepeatType>,
    private var alarmInfo: AlarmInfo.Alarm
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = AlarmsRepeatTypeAdapter::class.simpleName
    }

    /**
     * Stays null until setOnItemClickListener is called, and clicks still change the selection
     * without it.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * View type codes, and both inflate the same row layout.
     */
    private val ITEM_1 = 1
    private val ITEM_2 = 2

    // 选中的位置索引
    private var selectedPosition = -1
    // 选中之前的位置索引
    private var temp = -1

    /**
     * indexOf gives -1 for a null type or one not in dataList, which leaves no row checked.
     */
    fun updateSelectedPosition(selectedType: AlarmInfo.RepeatType?) {
        val map = dataList.withIndex().associate { (index, value) -> value to index }
        selectedPosition = dataList.indexOf(selectedType)
        notifyDataSetChanged()
    }

    /**
     * Swaps the list reference but leaves selectedPosition unchanged, so it may point at a
     * different type afterwards.
     */
    fun updateDataList(dataList: MutableList<AlarmInfo.RepeatType>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index or removeAt throws. With the third row checked (index 2),
     * removing index 0 moves the selection to 1, and removing index 2 clears it to -1.
     */
    fun itemRemove(position: Int) {
        dataList.removeAt(position)
        if (position == selectedPosition) selectedPosition = -1
        else if (position < selectedPosition) selectedPosition--
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any unknown view type falls back to ViewHolder1.
        when (viewType) {
            ITEM_1 -> holder = ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false))
            ITEM_2 -> holder = ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false))
            else -> holder = ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_type_adapter, parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder1 -> updateViewHolder1(holder, position)
            is ViewHolder2 -> updateViewHolder2(holder, position)
        }
    }

    /**
     * Every row reports ITEM_1, so onCreateViewHolder never builds a ViewHolder2.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        // getOrNull skips the label for a position outside dataList, but the selection state below
        // is still applied.
        dataList.getOrNull(position)?.let {
            when (it) {
                AlarmInfo.RepeatType.Weekday -> {
                    holder.binding?.tvRepeatType?.text = SkinResourcesUtils.getString("weekday")
                }
                AlarmInfo.RepeatType.Weekend -> {
                    holder.binding?.tvRepeatType?.text = SkinResourcesUtils.getString("weekend")
                }
                AlarmInfo.RepeatType.EveryDay -> {
                    holder.binding?.tvRepeatType?.text = SkinResourcesUtils.getString("everyday")
                }
                AlarmInfo.RepeatType.Once -> {
                    holder.binding?.tvRepeatType?.text = SkinResourcesUtils.getString("once")
                }
                AlarmInfo.RepeatType.Custom -> {
                    holder.binding?.tvRepeatType?.text = SkinResourcesUtils.getString("customize")
                }
                else -> {}
            }
        }

        // The row and its icon are both marked from the same comparison, so a rebound row drops a
        // stale check.
        holder.itemView.isSelected = (holder.layoutPosition == selectedPosition)
        holder.binding?.ivRepeatTypeSelect?.isSelected = (holder.layoutPosition == selectedPosition)
        // The new row is marked directly instead of being rebound, and only the old row (temp) is
        // refreshed so its icon clears. For example, moving from 1 to 4 refreshes row 1 only.
        holder.binding?.itemRootLayout?.setOnClickListener {
            holder.binding?.ivRepeatTypeSelect?.isSelected = true
            temp = selectedPosition
            selectedPosition = holder.layoutPosition
            notifyItemChanged(temp)
            mOnItemClickListener?.onItemClick(it, holder.layoutPosition, dataList[holder.layoutPosition])
        }

        // The icon takes its own click, so the same selection steps are repeated here.
        holder.binding?.ivRepeatTypeSelect?.setOnClickListener {
            holder.binding?.ivRepeatTypeSelect?.isSelected = true
            temp = selectedPosition
            selectedPosition = holder.layoutPosition
            notifyItemChanged(temp)
            mOnItemClickListener?.onItemClick(it, holder.layoutPosition, dataList[holder.layoutPosition])
        }
    }

    /**
     * Only installs an empty click listener on the row; it sets no label or selection.
     */
    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
        holder.binding?.itemRootLayout?.setOnClickListener {}
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnItemClickListener {

        fun onItemClick(view: View, position: Int, type: AlarmInfo.RepeatType)
    }

    /**
     * binding is nullable, so every use goes through safe calls.
     */
    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? = null

        init {
            binding = DataBindingUtil.bind<ItemHorizonAlarmsRepeatTypeAdapterBinding>(itemView)
        }
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? = null

        init {
            binding = DataBindingUtil.bind<ItemHorizonAlarmsRepeatTypeAdapterBinding>(itemView)
        }
    }
}
