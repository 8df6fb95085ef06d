/*
 * Shows a list of device option rows in two layouts. Rows whose icon_Name is one of two volume
 * background names get a background with volume up and down buttons. All other rows get a single,
 * optionally clickable icon. getItemViewType picks the layout from the row's data,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Taps are forwarded
 * to the listener set through setOnItemClickListener. The list comes from setCurrList; until it is
 * set, getItemCount reports zero rows.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

import java.util.ArrayList

class DevFeatureSupportUIAdapter(
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context = context
    /**
     * Null until setCurrList is called; getItemCount treats null as an empty list, so no row is
     * bound before a list exists.
     */
    private var currList: ArrayList<DevOptionItem>? = null
    /**
     * Optional; while it is null, taps on any button are ignored through the safe calls.
     */
    private var listener : IOnItemClickListener? = null

    /**
     * Single-icon rows report through onItemClicked with their position and item. Volume rows
     * report through onVolumeUp and onVolumeDown without any item.
     */
    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: DevOptionItem?)

        fun onVolumeUp()
        fun onVolumeDown()
    }
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder falls back to
     * Item3HolderView for any other code.
     */
    private val ID_ITEM_1 = 1
    private val ID_ITEM_2 = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == ID_ITEM_1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dev_feature_support_item1, null)
            return Item1HolderView(view)
        } else if(viewType == ID_ITEM_2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dev_feature_support_item2, null)
            return Item2HolderView(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dev_feature_support_item1, null)
            return Item3HolderView(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null if no list has been set; every branch below checks mData before reading it.
        val mData = currList?.get(position)
        if(holder is Item1HolderView) {
            if (mData != null && mData.hasIcon == true) {
                holder.iv_icon?.visibility = View.VISIBLE
                val drawableStart: Drawable? = SkinResourcesUtils.getDrawable(
                    mData.icon_Name
                )
                holder.iv_icon?.setImageDrawable(drawableStart)
            } else {
                // INVISIBLE rather than GONE, so the row keeps the icon's space and stays aligned
                // with rows that show an icon.
                holder.iv_icon?.visibility = View.INVISIBLE
            }

            if (mData != null && mData.bClickItem == true) {
                ViewUtil.setViewAlphaClickListener(holder.iv_icon)
                holder.iv_icon?.setOnClickListener {
                    listener?.onItemClicked(position,mData)
                }
            } else {
                // Recycled holders may still carry a listener from an earlier row, so
                // non-clickable rows must clear it here.
                ViewUtil.removeClickListener(holder.iv_icon)
            }
        } else if(holder is Item2HolderView) {

            // Changes the existing params object in place, so the width set below applies to this
            // body_layout.
            val param = holder.body_layout?.layoutParams as RelativeLayout.LayoutParams
            var drawableStartUp : Drawable? = null
            var drawableStartDown : Drawable? = null
            // Only the exact jbl name gets the wider body and jbl arrows. For example,
            // "hk_icon_remote_control_volume_bg" takes the else branch, so it gets width_56 and
            // the hk up/down drawables.
            if(currList!![position].icon_Name.equals("jbl_icon_remote_control_volume_bg")) {
                param.width = WAApplication.mResources.getDimension(R.dimen.width_72).toInt()
                drawableStartUp = SkinResourcesUtils.getDrawable("jbl_icon_remote_control_volume_up")
                drawableStartDown = SkinResourcesUtils.getDrawable("jbl_icon_remote_control_volume_down")
            } else {
                param.width = WAApplication.mResources.getDimension(R.dimen.width_56).toInt()
                drawableStartUp = SkinResourcesUtils.getDrawable("hk_icon_remote_control_volume_up")
                drawableStartDown = SkinResourcesUtils.getDrawable("hk_icon_remote_control_volume_down")
            }

            if (mData != null && mData.hasIcon == true) {
                holder.body_layout?.visibility = View.VISIBLE
                val drawableStart: Drawable? = SkinResourcesUtils.getDrawable(
                    mData.icon_Name
                )
                // The row's own icon is used as the stretched background behind the two volume
                // buttons.
                holder.body_layout?.background = drawableStart
            } else {
                holder.body_layout?.visibility = View.GONE
            }

            // The volume buttons are wired whether or not the body is shown, because only the
            // body's visibility depends on hasIcon.
            holder.iv_icon_1?.apply {
                setImageDrawable(drawableStartUp)
                ViewUtil.setViewAlphaClickListener(this)
                setOnClickListener{
                    listener?.onVolumeUp()
                }
            }

            holder.iv_icon_2?.apply {
                setImageDrawable(drawableStartDown)
                ViewUtil.setViewAlphaClickListener(this)
                setOnClickListener{
                    listener?.onVolumeDown()
                }
            }
        } else  if(holder is Item3HolderView) {

        }
    }

    override fun getItemCount(): Int {
        return currList?.size?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The row type comes only from icon_Name, so these two names must match the volume checks
        // in onBindViewHolder.
        if(currList!![position].icon_Name.equals("jbl_icon_remote_control_volume_bg")
            || currList!![position].icon_Name.equals("hk_icon_remote_control_volume_bg")
        ) return ID_ITEM_2
        else return ID_ITEM_1
    }

    fun getCurrList(): ArrayList<DevOptionItem>? {
        return currList
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list are
     * seen by the adapter.
     */
    fun setCurrList(list: ArrayList<DevOptionItem>) {
        currList = list
    }

    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Looks up child views once, when the holder is built; findViewById returns null for ids that
     * are missing from the layout, so each field is nullable.
     */
    class Item1HolderView : RecyclerView.ViewHolder {
        var contentView: View?
        var body_layout : RelativeLayout? = null
        var view_foreground : RelativeLayout? = null
        var iv_icon : ImageView? = null
        constructor(itemView: View) : super(itemView) {
            contentView = itemView

            body_layout = itemView.findViewById(R.id.body_layout) as RelativeLayout?
            view_foreground = itemView.findViewById(R.id.view_foreground) as RelativeLayout?
            iv_icon = itemView.findViewById(R.id.iv_icon) as ImageView?
        }
    }

    class Item2HolderView : RecyclerView.ViewHolder {
        var contentView: View?
        var body_layout : RelativeLayout? = null
        var iv_icon_1 : ImageView? = null
        var iv_icon_2 : ImageView? = null
        constructor(itemView: View) : super(itemView) {
            contentView = itemView

            body_layout = itemView.findViewById(R.id.body_layout) as RelativeLayout?
            iv_icon_1 = itemView.findViewById(R.id.iv_icon_1) as ImageView?
            iv_icon_2 = itemView.findViewById(R.id.iv_icon_2) as ImageView?
        }
    }

    /**
     * Built on the single-icon layout with the same lookups as Item1HolderView.
     */
    class Item3HolderView : RecyclerView.ViewHolder {
        var contentView: View?
        var body_layout : RelativeLayout? = null
        var view_foreground : RelativeLayout? = null
        var iv_icon : ImageView? = null
        constructor(itemView: View) : super(itemView) {
            contentView = itemView

            body_layout = itemView.findViewById(R.id.body_layout) as RelativeLayout?
            view_foreground = itemView.findViewById(R.id.view_foreground) as RelativeLayout?
            iv_icon = itemView.findViewById(R.id.iv_icon) as ImageView?
        }
    }

}
