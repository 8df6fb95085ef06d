/*
 * Binds each LightShowKnobItem to a row with an icon, a title and a switch, and forwards switch
 * taps to one OnItemSwitchListener. It keeps the owner's list by reference, so rows show whatever
 * the owner writes into those items once it calls notify. A tap never changes the item itself; the
 * row changes only when the owner rebinds it.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R

class LightShowKnobAdapter constructor(private val context: Context, private val itemList: List<LightShowKnobItem>) :
RecyclerView.Adapter<LightShowKnobAdapter.LightShowKnobViewHolder>() {

    private var listener : OnItemSwitchListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightShowKnobViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_item_light_show_knob, parent, false)
        return LightShowKnobViewHolder(view)
    }

    override fun onBindViewHolder(holder: LightShowKnobViewHolder, position: Int) {
        val knobItem = itemList[position]
        knobItem.let {
            holder.leftIconImageView.setImageResource(it.drawableResId)
            holder.titleTextView.text = it.title
            holder.statusSwitch.isChecked = it.isChecked
            // Each bind replaces the previous listener, so a recycled row reports the position it
            // was bound to most recently.
            holder.statusSwitch.setOnClickListener {
                val isChecked = (it as Switch).isChecked
                // 重置当前的选项
                it.isChecked = !isChecked
                // With no listener set, a tap only reverts the switch.
                listener?.onCheckChanged(position, isChecked)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    interface OnItemSwitchListener {
        fun onCheckChanged(pos: Int, isChecked:Boolean)
    }

    fun setListener(listener: OnItemSwitchListener?) {
        this.listener = listener
    }
    inner class LightShowKnobViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var statusSwitch: Switch = itemView.findViewById(R.id.switch_status)
        var leftIconImageView: ImageView = itemView.findViewById(R.id.iv_left_arrow)
        var titleTextView: TextView = itemView.findViewById(R.id.tv_title)
    }


}
