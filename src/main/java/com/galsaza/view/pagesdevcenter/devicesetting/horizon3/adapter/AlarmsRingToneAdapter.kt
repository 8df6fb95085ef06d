/*
 * Lists alarm ring tones in a RecyclerView, highlights one as selected and reports taps to a
 * listener. Every position reports view type ITEM_1, so each row is a ViewHolder1 bound by
 * updateViewHolder1, which maps the ring tone to a label and marks the row whose layout position
 * equals selectedPosition. When clicks are enabled, a tap moves selectedPosition to that row,
 * rebinds the previously selected row and passes the position and ring tone to
 * OnItemClickListener. Callers change the state through updateSelectedPosition, updateDataList,
 * setClickable and resetSelectedPosition, and each of them rebinds every row.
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

class AlarmsRingToneAdapter(
    private val context: Context,
    private var dataList: List<AlarmInfo.RingTone>,
    private var alarmInfo: AlarmInfo.Alarm
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    private var selectedIndex = 0
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    /**
     * Index into dataList of the highlighted row; -1 means none, because no layout position is
     * negative.
     */
    private var selectedPosition = -1
    /**
     * Holds the old selectedPosition during a click so that row can be rebound to clear its
     * highlight.
     */
    private var temp = -1
    /**
     * Read at bind time: when false, updateViewHolder1 removes the row's click listeners.
     */
    private var isClickable = true

    /**
     * Selects by equality in dataList. For example, with [Daybreak, Sunbeam, Buzzer] and Sunbeam,
     * selectedPosition becomes 1; null or a missing tone gives -1.
     */
    fun updateSelectedPosition(selectedType: AlarmInfo.RingTone?) {
        val typeIndexMap = dataList.withIndex().associate { (index, element) -> element to index }

        // -1 if the ring tone is not in the list
        selectedPosition = dataList.indexOf(selectedType);
        // A full refresh is needed because the previously highlighted row is not tracked here.
        notifyDataSetChanged()
    }


    /**
     * selectedPosition is kept, so the highlight stays on the same index even if a different tone
     * now sits there.
     */
    fun updateDataList(dataList: List<AlarmInfo.RingTone>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }


    /**
     * Listeners are attached or removed only during binding, so every row must rebind to pick up
     * the new flag.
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


    companion object {
        val TAG: String = AlarmsRingToneAdapter::class.java.simpleName
    }

    /**
     * All branches inflate the same layout, and an unknown viewType falls back to ViewHolder1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == ITEM_1) {
            val mItemView = LayoutInflater.from(context)
                .inflate(
                    R.layout.item_horizon_alarms_repeat_type_adapter,
                    parent,
                    false
                )
            return ViewHolder1(mItemView)
        } else if (viewType == ITEM_2) {
            val mItemView = LayoutInflater.from(context)
                .inflate(
                    R.layout.item_horizon_alarms_repeat_type_adapter,
                    parent,
                    false
                )
            return ViewHolder2(mItemView)
        }

        val mItemView = LayoutInflater.from(context)
            .inflate(
                R.layout.item_horizon_alarms_repeat_type_adapter,
                parent,
                false
            )
        return ViewHolder1(mItemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder1) {
            updateViewHolder1(holder, position)
        } else if (holder is ViewHolder2) {
            updateViewHolder2(holder, position)
        }
    }

    /**
     * Every position reports ITEM_1, so rows are built as ViewHolder1.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        // An out-of-range position skips the label, leaving whatever text the recycled view held.
        dataList.getOrNull(position)?.let {

            when (it) {
                AlarmInfo.RingTone.Daybreak -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.ring_tone_daybreak)
                }

                AlarmInfo.RingTone.Sunbeam -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.ring_tone_sunbeam)
                }

                AlarmInfo.RingTone.SoftChimes -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.ring_tone_soft_chimes)
                }

                AlarmInfo.RingTone.Forest -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.moment_forest)
                }

                AlarmInfo.RingTone.Buzzer -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.ring_tone_buzzer)
                }

                else -> {
                    holder.binding?.tvRepeatType?.text =
                        context.resources.getString(R.string.unknown_artist)
                }
            }
        }

        // Both the row and its select icon carry the selected state, and the comparison uses
        // layout position rather than the bound position argument.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        holder.binding?.ivRepeatTypeSelect?.isSelected = holder.layoutPosition == selectedPosition
        if (isClickable) {

            holder.binding?.itemRootLayout?.setOnClickListener {
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                // The tapped icon is set directly, while notifyItemChanged on the old index
                // rebinds that row so its highlight is cleared.
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)

                mOnItemClickListener?.onItemClick(
                    it,
                    holder.layoutPosition,
                    dataList[holder.layoutPosition]
                )
            }
            // The icon has its own listener with the same effect as a tap on the row.
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener {
                holder.binding?.ivRepeatTypeSelect?.isSelected = true
                temp = selectedPosition
                selectedPosition = holder.layoutPosition
                notifyItemChanged(temp)

                mOnItemClickListener?.onItemClick(
                    it,
                    holder.layoutPosition,
                    dataList[holder.layoutPosition]
                )
            }
        } else {


            // Recycled holders keep listeners from an earlier clickable binding, so they must be
            // cleared explicitly.
            holder.binding?.itemRootLayout?.setOnClickListener(null)
            holder.binding?.ivRepeatTypeSelect?.setOnClickListener(null)
        }
    }

    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
        holder.binding?.itemRootLayout?.setOnClickListener {

        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because DataBindingUtil.bind may return null, which is why every access uses
         * safe calls.
         */
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? = DataBindingUtil.bind(itemView)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsRepeatTypeAdapterBinding? = DataBindingUtil.bind(itemView)
    }

    interface OnItemClickListener {


        /**
         * Receives the clicked view, its layout position and the ring tone at that position.
         */
        fun onItemClick(view: View, position: Int, type: AlarmInfo.RingTone)
    }

}
