/*
 * RecyclerView adapter for a list of sleep-timer choices, each drawn from item_dev_sleep_timer.
 * The caller fills the public currList. Binding sets each row's title with a fixed color and font,
 * then shows a selected or unselected indicator whose drawable and tint follow item.isSelected.
 * Tapping a row forwards its position and item to the IOnItemClickListener currently stored.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem
import com.galsaza.utils.ViewUtil

/**
 * The context is kept only for inflating rows.
 */
class DevSleepTimerAdapter(context: Context) : RecyclerView.Adapter<DevSleepTimerAdapter.TimerHolderView>() {

    /**
     * Nothing here calls notify*, so whoever changes this list must notify the adapter afterwards.
     */
    var currList = ArrayList<PlayMoreSleepTimerItem>()

    var mContext:Context?

    private var listener: IOnItemClickListener? = null

    init {
        mContext = context
    }
    /**
     * Passing null clears the listener, and taps then do nothing.
     */
    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: PlayMoreSleepTimerItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimerHolderView {
        val itemView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_dev_sleep_timer, parent, false)
        return TimerHolderView(itemView)
    }

    override fun getItemCount(): Int {
        return currList.size
    }

    /**
     * position must lie inside currList, so the list must not shrink without a notify.
     */
    override fun onBindViewHolder(holder: TimerHolderView, position: Int) {
        val item: PlayMoreSleepTimerItem = currList[position]
        //title
        holder.tv_title?.let { tv ->
            tv.setText(item.title)
            // Colors are resolved through WAApplication.me, not mContext.
            tv.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
            tv.setTypeface(FontUtils.getInstance().getResFontTypeface("poppins_semibold"))
        }
        //more
        holder.iv_more?.let { v ->
            v.setVisibility(View.VISIBLE)
            val cl: ColorStateList
            // Each ColorStateList gets the same color for both of its states, so the tint depends
            // only on isSelected: activate when selected, disabled otherwise.
            if (item.isSelected) {
                v.setImageDrawable(SkinResourcesUtils.getDrawable("shape_security_selected"))
                cl = SkinResourcesUtils.getBtnSelectColorStateList(
                    WAApplication.me.getColor(R.color.fg_activate),
                    WAApplication.me.getColor(R.color.fg_activate)
                )
            } else {
                v.setImageDrawable(SkinResourcesUtils.getDrawable("shape_security_unselected"))
                cl = SkinResourcesUtils.getBtnSelectColorStateList(
                    WAApplication.me.getColor(R.color.fg_disabled),
                    WAApplication.me.getColor(R.color.fg_disabled)
                )
            }
            v.imageTintList = cl
        }
        ViewUtil.setViewAlphaClickListener(holder.contentView)
        // The lambda captures the position and item from this bind, and every rebind replaces it.
        // The listener field is read at tap time, so a later setOnItemClickListener takes effect
        // without rebinding.
        holder.contentView?.setOnClickListener {
            listener?.onItemClicked(position, item)
        }
    }
    /**
     * The fields are nullable and the casts allow null, so a layout without one of these ids
     * yields null, and the ?.let calls in bind skip that view.
     */
    class TimerHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var tv_title: TextView? = null
        var tv_sub_title: TextView? = null
        var iv_more: ImageView? = null
        var vline: View? = null

        init {
            // The whole row view is the click target.
            contentView = itemView
            tv_title = itemView.findViewById(R.id.tv_title) as TextView?
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title) as TextView?
            iv_more = itemView.findViewById(R.id.ic_more) as ImageView?
            vline = itemView.findViewById(R.id.vline) as View?
        }
    }

}
