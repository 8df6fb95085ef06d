/*
 * Shows a list of AlarmInfo.Alarm entries as RecyclerView rows, each with the alarm time, an
 * on/off switch, weekday markers and a type icon and label. getItemViewType always returns ITEM_2,
 * so onCreateViewHolder inflates the second layout and onBindViewHolder routes every row through
 * updateViewHolder2. Taps on the switch or row go to OnItemClickListener, taps on the delete area
 * go to OnSwipeListener, and ItemTouchHelperAdapter drag and swipe callbacks reorder or remove
 * entries. All of these paths work on the one dataList reference, so changes made here also appear
 * in the list the caller passed in.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsDetailsAdapter2Binding
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsDetailsAdapterBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.log.Logger
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel
import java.util.Collections
import java.util.Locale

/**
 * mContext is used to inflate rows and to look up colors and strings. dataList is kept by
 * reference and not copied, so the owner and the adapter see the same list.
 */
class AlarmsDetailsAdapter(
    private val mContext: Context,
    private var dataList: MutableList<AlarmInfo.Alarm>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    companion object {
        /**
         * Used as the Logger tag for the custom-repeat debug line in updateViewHolder2.
         */
        val TAG = AlarmsDetailsAdapter::class.java.simpleName
    }

    private var selectedIndex = 0
    /**
     * View-type ids that onCreateViewHolder matches on; ITEM_1 picks the first row layout and
     * ITEM_2 the second.
     */
    private val ITEM_1 = 1
    private val ITEM_2 = 2
    private var onItemClickListener: OnItemClickListener? = null
    private var mOnSwipeListener: OnSwipeListener? = null

    /**
     * Stores the index and then rebinds every row with notifyDataSetChanged.
     */
    fun setSelectedPosition(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new list reference and rebinds every row; later moves and removals change this
     * new list in place.
     */
    fun updateDataList(dataList: MutableList<AlarmInfo.Alarm>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * The size check only skips an empty list. The caller must still pass a position from 0 to
     * size - 1, or removeAt throws IndexOutOfBoundsException.
     */
    fun itemRemove(position: Int) {
        if (dataList.size > 0) {
            dataList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null for a position out of range instead of throwing; for example, position 5 on a
     * three-item list gives null.
     */
    fun getAlarm(position: Int): AlarmInfo.Alarm? {
        return dataList.getOrNull(position)
    }

    /**
     * Inflates without attaching to parent, so RecyclerView adds the view itself. Any view type
     * other than ITEM_1 or ITEM_2 falls back to the first layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ITEM_1 -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_horizon_alarms_details_adapter, parent, false);
                return ViewHolder1(itemView)
            }
            ITEM_2 -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_horizon_alarms_details_adapter_2, parent, false);
                return ViewHolder2(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_horizon_alarms_details_adapter, parent, false);
                return ViewHolder1(itemView)
            }

        }
    }

    /**
     * Chooses the bind routine by holder class, so each binding type is only filled by its own
     * routine.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder1) {
            updateViewHolder1(holder, position)
        } else if (holder is ViewHolder2) {
            updateViewHolder2(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Fills a first-layout row. Here the switch state goes through isSelected, and the click
     * position is the one captured at bind time.
     */
    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        dataList.getOrNull(position)?.run {
            val alarmTime = this.alarmTime
            if (alarmTime != null) {
                val alarmHour = alarmTime.hour
                val alarmMinute = alarmTime.minute
                holder.binding?.tvAlarmTime?.run {
                    // Zero-pads both parts with Locale.US so the digits stay ASCII; hour 7 and
                    // minute 5 give "07:05".
                    text =
                        String.format(Locale.US, "%02d", alarmHour) + ":" +
                            String.format(Locale.US, "%02d", alarmMinute);
                }
                // In this layout the type label also shows the time and nothing replaces it
                // afterwards.
                holder.binding?.tvAlarmType?.run {
                    text =
                        String.format(Locale.US, "%02d", alarmHour) + ":" +
                            String.format(Locale.US, "%02d", alarmMinute);
                }
            }

            // When isActiveAlarm is null, the switch and alpha are left as they were, so a
            // recycled view keeps its previous look.
            isActiveAlarm?.run {
                holder.binding?.alarmSwitch?.isSelected = this
                // Inactive alarms are drawn at half opacity.
                holder.binding?.rootFrameLayout?.alpha = (if (this) 1f else 0.5f)
            }
            // The lambda captures the bind-time position, which can go stale after moves or
            // removals until the row is rebound.
            holder.binding?.itemRootLayout?.setOnClickListener {
                onItemClickListener?.onItemClick(it, position, this)
            }
        }
    }

    /**
     * Fills a second-layout row: the time, the switch and dimming, weekday colors from repeatType,
     * then the type icon and label, and finally the click handlers.
     */
    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
        dataList.getOrNull(position)?.run {
            val alarmTime = this.alarmTime
            if (alarmTime != null) {
                val alarmHour = alarmTime.hour
                val alarmMinute = alarmTime.minute
                holder.binding?.tvAlarmTime?.run {
                    text =
                        String.format(Locale.US, "%02d", alarmHour) + ":" +
                            String.format(Locale.US, "%02d", alarmMinute);
                }
                // This time text is a placeholder; the ivAlarm block below replaces it with the
                // type label under the same alarmTime != null condition.
                holder.binding?.tvAlarmType?.run {
                    text =
                        String.format(Locale.US, "%02d", alarmHour) + ":" +
                            String.format(Locale.US, "%02d", alarmMinute);
                }
            }

            isActiveAlarm?.run {
                // This layout's switch is driven through isChecked rather than isSelected.
                holder.binding?.alarmSwitch?.isChecked = this

                holder.binding?.itemRootLayout?.alpha = (if (this) 1f else 0.5f)
            }

            // When repeatType is null, no weekday color is set and recycled rows keep their old
            // colors.
            repeatType?.run {
                when (this) {
                    // Every day is active, so all seven labels are orange_2.
                    AlarmInfo.RepeatType.EveryDay -> {
                        holder.binding?.tvMonday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.orange_2
                            )
                        )
                        holder.binding?.tvTuesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.orange_2
                            )
                        )
                        holder.binding?.tvWednesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvThursday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvFriday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvSaturday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )

                        holder.binding?.tvSunday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )

                    }

                    // A one-time alarm has no repeat days, so all seven labels are fg_disabled.
                    AlarmInfo.RepeatType.Once -> {
                        holder.binding?.tvMonday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvTuesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvWednesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvThursday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvFriday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvSaturday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )

                        holder.binding?.tvSunday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                    }


                    // Monday to Friday are orange_2, and Saturday and Sunday are fg_disabled.
                    AlarmInfo.RepeatType.Weekday -> {
                        holder.binding?.tvMonday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.orange_2
                            )
                        )
                        holder.binding?.tvTuesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.orange_2
                            )
                        )
                        holder.binding?.tvWednesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvThursday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvFriday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                        holder.binding?.tvSaturday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )

                        holder.binding?.tvSunday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                    }

                    // Only Saturday and Sunday are orange_2; the five weekdays are fg_disabled.
                    AlarmInfo.RepeatType.Weekend -> {
                        holder.binding?.tvMonday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvTuesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvWednesday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvThursday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvFriday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.fg_disabled
                            )
                        )
                        holder.binding?.tvSaturday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )

                        holder.binding?.tvSunday?.setTextColor(
                            ContextCompat.getColor(
                                mContext, R.color.orange_2
                            )
                        )
                    }


                    // Colors come from the digit string. When customRepeatTypeValue is null, no
                    // color is set.
                    AlarmInfo.RepeatType.Custom -> {
                        customRepeatTypeValue?.run {
                            // One digit per weekday, starting with Sunday; 1 marks an active day
                            val intList = this.toCharArray().map { it.toString().toInt() }
                            Logger.d(TAG, "ALARM_RELATED updateViewHolder2 intList:$intList")
                            // The list runs Sunday first so that index i matches digit i;
                            // "1000001" lights only Sunday and Saturday.
                            val views = listOf(
                                holder.binding?.tvSunday, holder.binding?.tvMonday,
                                holder.binding?.tvTuesday, holder.binding?.tvWednesday,
                                holder.binding?.tvThursday, holder.binding?.tvFriday,
                                holder.binding?.tvSaturday
                            )
                            // Only indices present in the string are colored. A shorter string
                            // leaves the later days as they were, and more than seven digits would
                            // index past views and throw.
                            for (index in intList.indices) {
                                views[index]?.run {
                                    setTextColor(
                                        ContextCompat.getColor(
                                            mContext,
                                            when (intList.getOrNull(index)) {
                                                1 -> R.color.orange_2
                                                // Any digit other than 1 is shown as disabled; a 2,
                                                // for example, falls to the else branch.
                                                0 -> R.color.fg_disabled
                                                else -> R.color.fg_disabled
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The icon and label are only set when the layout has ivAlarm and the alarm has a
            // time.
            holder.binding?.ivAlarm?.let { ivAlarm ->
                if (alarmTime != null) {
                    // The view model classifies the alarm. "light_off" shows the reminder icon and
                    // the plain alarm label.
                    val type = BTHorizonAlarmsViewModel.getAlarmType(this)
                    if ("light_off" == type) {
                        ivAlarm.setBackgroundResource(R.drawable.icon_alarm_reminder)
                        holder.binding?.tvAlarmType?.text = mContext.getString(
                            R.string.alarm
                        )
                    } else {
                        // For other types, a gap of 0 shows the light-on label; any other gap, for
                        // example 15, is filled into light_gap_time as "15".
                        val lightTimeGapCompact =
                            BTHorizonAlarmsViewModel.getLightTimeGapCompact(this)
                        if (lightTimeGapCompact == 0) {
                            holder.binding?.tvAlarmType?.text = mContext.getString(
                                R.string.text_light_on
                            )
                        } else {
                            holder.binding?.tvAlarmType?.text =
                                String.format(
                                    mContext.getString(R.string.light_gap_time),
                                    lightTimeGapCompact.toString() + ""
                                )
                        }
                        // Both light branches use the sunset icon.
                        ivAlarm.setBackgroundResource(R.drawable.icon_sunset)
                    }
                }
            }

            // The switch, the row and the delete area all pass the alarm bound here and the row's
            // current position. Delete goes to the swipe listener, not the click listener.
            holder.binding?.alarmSwitch?.setOnClickListener {
                // The position is read at click time, so a row that moved after binding reports
                // its current index. NO_POSITION, which a row can have while its removal is still
                // pending, is skipped.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(it, current, this)
            }
            holder.binding?.itemRootLayout?.setOnClickListener {
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(it, current, this)
            }
            holder.binding?.layoutDelete?.setOnClickListener {
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) mOnSwipeListener?.onDelete(it, current, this)
            }
        }
    }

    /**
     * Collections.swap exchanges the two entries. This matches a move only for neighboring rows:
     * [A,B,C] from 0 to 1 gives [B,A,C], but from 0 to 2 gives [C,B,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(dataList, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Removes the entry and animates only that row. Later rows shift up without being rebound,
     * which is why the second-layout handlers read adapterPosition.
     */
    override fun onItemRemove(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }


    /**
     * Replaces any earlier listener. Both bind routines send row taps to it, and the second layout
     * also sends switch taps.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Every item uses the second layout
        return ITEM_2
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind may return null, so every access to binding goes through a safe
         * call and does nothing when it is null.
         */
        var binding: ItemHorizonAlarmsDetailsAdapterBinding? = DataBindingUtil.bind(itemView)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Same nullable binding as ViewHolder1, but for the second layout, which adds weekday
         * labels, ivAlarm and layoutDelete.
         */
        var binding: ItemHorizonAlarmsDetailsAdapter2Binding? = DataBindingUtil.bind(itemView)
    }

    /**
     * position is the row's current adapter position, and alarm is the item bound to that row.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, alarm: AlarmInfo.Alarm)
    }

    /**
     * Passing null turns off delete callbacks; the delete handler checks the listener again on
     * each tap.
     */
    fun setOnSwipeListener(onSwipeListener: OnSwipeListener?) {
        mOnSwipeListener = onSwipeListener
    }

    interface OnSwipeListener {
        /**
         * Called from the delete area with the row's current position. The adapter does not remove
         * the entry itself, so the listener has to remove it, for example through itemRemove or
         * onItemRemove.
         */
        fun onDelete(view: View, position: Int, alarm: AlarmInfo.Alarm)
    }
}
