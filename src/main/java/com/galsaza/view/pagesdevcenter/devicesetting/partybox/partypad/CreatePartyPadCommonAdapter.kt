/*
 * Shows each party-pad item as a row with its icon on the left and a status icon on the right. A
 * selected row gets a check mark and a tinted copy of its icon, while any other row gets the add
 * icon and its plain icon. Selection is kept in each item's isSelectStatus, which setItemSelected
 * and setItemAllUnselect change in place. Neither calls notify, so the caller must refresh the
 * RecyclerView afterwards for rows to redraw. A tap on a row sends its view, position and item to
 * the single listener, if one is set.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SvgDrawableUtil

class CreatePartyPadCommonAdapter(
    private val context: Context,
    private val dataList: List<PartyPad.PartyPadItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = CreatePartyPadCommonAdapter::class.simpleName
    }

    // OnItemClickListener 接口
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, partyPadItem: PartyPad.PartyPadItem)

    }

    inner class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layoutItem: RelativeLayout = itemView.findViewById(R.id.layout_item)
        var ivItemLeft: ImageView = itemView.findViewById(R.id.iv_item_left)
        var ivItemRight: ImageView = itemView.findViewById(R.id.iv_item_right)
    }

    // 點擊事件接口
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_create_party_pad_common, parent, false)
        return CommonViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonViewHolder -> {
                // onCreateViewHolder only ever builds CommonViewHolder, so this branch handles
                // every holder.
                updateCommonViewHolder(holder, position, dataList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        LogsUtil.d(TAG, "getItemCount: " + dataList.size)
        return dataList.size
    }

    private fun updateCommonViewHolder(
        holder: CommonViewHolder,
        position: Int,
        partyPadItem: PartyPad.PartyPadItem
    ) {
        // The handler is set again on each bind, so it captures the position and item of the row
        // as last bound. With no listener set, a tap does nothing.
        holder.layoutItem.setOnClickListener {
            onItemClickListener?.onItemClick(it, position, partyPadItem)
        }
        // Copies the item's flag onto the row's selected state.
        holder.layoutItem.isSelected = partyPadItem.isSelectStatus
        if (partyPadItem.isSelectStatus) {
            // check_circle
            holder.ivItemRight.setImageResource(R.drawable.check_circle)
            // Selected items show the item icon tinted with the select color
            partyPadItem.resId?.let {
                val drawable = ContextCompat.getDrawable(context, it)
                // If the drawable is null, the left icon is not updated.
                if (drawable != null) {
                    val tintColor = ActivityCompat.getColor(context, R.color.my_party_pad_select_color)
                    SvgDrawableUtil.tintDrawable(drawable, tintColor)
                    holder.ivItemLeft.setImageDrawable(drawable)
                }
            }

        } else {
            // icon_create_party_pad_add
            holder.ivItemRight.setImageResource(R.drawable.icon_create_party_pad_add)
            // Setting the plain resource replaces any tinted drawable a recycled holder still
            // shows. A null resId leaves the old image in place.
            partyPadItem.resId?.let { holder.ivItemLeft.setImageResource(it) }
        }
    }

    // 选中的 Adapter
    fun setItemSelected(position: Int) {
        // With four items and position 2, only index 2 ends up true. A position outside 0..3
        // clears them all.
        for (i in dataList.indices) {
            dataList[i].isSelectStatus = i == position // 只选中当前 position
        }
    }

    fun setItemAllUnselect() {
        for (i in dataList.indices) {
            dataList[i].isSelectStatus = false
        }
    }


    // 设置点击事件监听器
    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        onItemClickListener = listener
    }
}
