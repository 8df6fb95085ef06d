/*
 * Shows a row of day labels as square cells that together span the screen width, and tracks which
 * positions are selected as a multi-select set. Binding sizes each cell from the list length,
 * marks selected cells and, when clicks are enabled, installs a listener that toggles the clicked
 * position while keeping at least one selected. After each click the listener receives the
 * adapter's own selection set, not a copy. Every position reports ITEM_1, so cells are built and
 * bound through ViewHolder1.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsDetailsAdapter2Binding
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsRepeatWeekdayAdapterBinding
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.hkone.ScreenUtil
import com.galsaza.action.log.print_log.LogsUtil

class AlarmsRepeatWeekdayAdapter(
    private val context: Context,
    private var dataList: MutableList<String>,
    private var alarmInfo: AlarmInfo.Alarm
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = AlarmsRepeatWeekdayAdapter::class.simpleName
    }

    /**
     * Receives each click along with the position and the current selection, including clicks
     * whose deselection was refused.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    private val ITEM_1: Int = 1
    private val ITEM_2: Int = 2

    /**
     * Read at bind time, so changes take effect only through the rebind that setClickable
     * requests.
     */
    private var isClickable: Boolean = true

    // 用于记录选中的项
    private var multiSelectedList: MutableSet<Int> = mutableSetOf()

    /**
     * Stores the caller's set itself, so later clicks and removals change that same set.
     */
    fun setSelectedPositions(selectedList: MutableSet<Int>) {
        multiSelectedList = selectedList
        notifyDataSetChanged()
    }

    fun resetSelectedPositions() {
        multiSelectedList = mutableSetOf()
    }

    fun updateDataList(dataList: MutableList<String>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Positions after the removed one are shifted down so the selection stays on the same labels;
     * e.g. selected {1,3,5} with 3 removed becomes {1,4}.
     */
    fun itemRemove(position: Int) {
        dataList.removeAt(position)
        val shifted = multiSelectedList.filter { it != position }.map { if (it > position) it - 1 else it }
        // Rewrites the existing set in place rather than replacing it, so a set handed in through
        // setSelectedPositions stays in sync.
        multiSelectedList.clear()
        multiSelectedList.addAll(shifted)
        notifyItemRemoved(position)
    }

    fun setClickable(isClickable: Boolean) {
        this.isClickable = isClickable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_weekday_adapter, parent, false)
                ViewHolder1(view)
            }

            ITEM_2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_weekday_adapter, parent, false)
                ViewHolder2(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_horizon_alarms_repeat_weekday_adapter, parent, false)
                ViewHolder1(view)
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
        // The base result is discarded; the type is fixed to ITEM_1.
        super.getItemViewType(position)
        return ITEM_1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Builds a 7-character flag string indexed by position; e.g. {0,2,6} gives "1010001", and
     * values outside 0..6 are ignored.
     */
    private fun convertSetToBinaryString(set: Set<Int>): String {
        val maxSize = set.maxOrNull()?.plus(1) ?: 0
        val binaryString = IntArray(7) { 0 } // 初始化数组，长度为 7，默认值为 0

        // 将集合中的数字映射到数组中
        for (number in set) {
            // 确保数字不超过数组范围
            if (number in 0..6) {
                binaryString[number] = 1
            }
        }

        // 将数组转换为字符串
        return binaryString.joinToString(separator = "")
    }

    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        /**
         * 计算方法：
         * 1. 确定间距：每个项目之间的间距为 itemSpace (6dp)，两侧边距为 sideMargin (24dp)。
         * 2. 总间距宽度：总间距宽度为 (columns - 1) * itemSpace。
         * 3. 可用宽度：屏幕宽度减去两侧边距和总间距宽度。
         * 4. 项目宽度：可用宽度除以列数（列表为空时按 7 列计算）。
         */
        val itemSpace = ScreenUtil.dip2px(context, 6f)
        val sideMargin = ScreenUtil.dip2px(context, 24f)
        val screenWidth = ScreenUtil.getScreenWidth(context)
        var itemWidth: Int
        if (dataList.size != 0) {
            // Integer division truncates; e.g. a 1080 px screen with 72 px side margins, 18 px
            // spacing and 7 items gives (1080 - 144 - 108) / 7 = 118 px.
            itemWidth = (screenWidth - sideMargin * 2 - (dataList.size - 1) * itemSpace) / dataList.size
        } else {
            // An empty list would divide by zero, so the width falls back to seven columns.
            itemWidth = (screenWidth - sideMargin * 2 - itemSpace * 6) / 7
        }
        val layoutParams = holder.binding?.itemRootLayout?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = itemWidth // 根据列数动态设置宽度
            layoutParams.height = itemWidth // 保持宽高一致
            // Reassigning the params makes the view apply the new size.
            holder.binding?.itemRootLayout?.layoutParams = layoutParams
        }
        LogsUtil.d("Device", "$TAG screenWidth:$screenWidth, itemSpace: $itemSpace, itemWidth:$itemWidth")

        // getOrNull leaves the old text in place if the position is past the end of the list.
        dataList.getOrNull(position)?.let { holder.binding?.tvAlarmRepeatDay?.text = it }
        holder.binding?.itemRootLayout?.isSelected = multiSelectedList.contains(position)
        holder.binding?.tvAlarmRepeatDay?.isSelected = multiSelectedList.contains(position)

        if (isClickable) {
            // The lambda reads the holder's current adapter position at click time.
            holder.itemView.setOnClickListener {
                // Reading the position at click time keeps it correct after earlier items are
                // removed; NO_POSITION means the holder is no longer bound to an item.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                if (multiSelectedList.contains(pos)) {
                    // 至少保留一个选中项
                    if (multiSelectedList.size > 1) {
                        multiSelectedList.remove(pos)
                        holder.binding?.itemRootLayout?.isSelected = false
                        holder.binding?.tvAlarmRepeatDay?.isSelected = false
                    }
                } else {
                    multiSelectedList.add(pos)
                    holder.binding?.itemRootLayout?.isSelected = true
                    holder.binding?.tvAlarmRepeatDay?.isSelected = true
                }
                // Called even when the only selected cell was clicked and stayed selected.
                mOnItemClickListener?.onItemClick(it, pos, multiSelectedList)
            }
        } else {
            // A recycled holder may still carry an earlier listener, so it is cleared explicitly.
            holder.itemView.setOnClickListener(null)
        }
    }

    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {
        holder.binding?.itemRootLayout?.setOnClickListener { }
    }

    /**
     * Returns the live set, so changes made by the caller alter what the cells show on the next
     * bind.
     */
    fun getSelectedPositions(): MutableSet<Int> {
        return multiSelectedList
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mOnItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, selectedList: Set<Int>)
    }

    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the inflated weekday cell layout; members are reached with safe calls because the
         * binding is nullable.
         */
        var binding: ItemHorizonAlarmsRepeatWeekdayAdapterBinding? = DataBindingUtil.bind(itemView)
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemHorizonAlarmsDetailsAdapter2Binding? = DataBindingUtil.bind(itemView)
    }

}
