/*
 * Binds a list of ContentSettingItem rows (title, optional subtitle, icon and trailing "more"
 * icon) into the top settings panel. Each row's views are filled in onBindViewHolder. A row tap is
 * passed to the OnItemClickListener along with the item's bEnableClick flag. The listener can be
 * set directly or through setClickListener.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ScreenUtil
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

/**
 * 顶部设置adapter
 */
class TopPanelAdapter(var context: Context, var itemList: List<ContentSettingItem>): RecyclerView.Adapter<TopPanelAdapter.PanelItemViewHolder>() {


    /**
     * Receives every tap, including taps on disabled rows, so the receiver must check enableClick
     * itself.
     */
    interface OnItemClickListener {
        fun onClick(pos: Int, enableClick: Boolean)
    }

    var onItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu_content_setting, parent, false)
        // The view was inflated against the RecyclerView parent, so its layout params are
        // RecyclerView.LayoutParams. Every row gets a 16dp bottom margin, converted to pixels for
        // this context.
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin = ScreenUtil.dip2px(context, 16.0f)
        return PanelItemViewHolder(view)
    }

    /**
     * Every view's visibility and colour is set on both branches because holders are recycled and
     * would otherwise keep the previous row's state.
     */
    override fun onBindViewHolder(holder: PanelItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.tv_title.text = item.title
        if (!TextUtils.isEmpty(item.sub_desc)) {
            holder.tv_sub_title.visibility = View.VISIBLE
            holder.tv_sub_title.text = item.sub_desc
        } else {
            holder.tv_sub_title.visibility = View.GONE
        }
        // OPTION_2 rows show the subtitle in system_white_opacity_43. All other types use
        // fg_activate.
        when(item.item_type) {
            SETTING_ITEM_TYPE.OPTION_2 -> {
                holder.tv_sub_title.setTextColor(ContextCompat.getColor(context, R.color.system_white_opacity_43))
            }
            else -> {
                holder.tv_sub_title.setTextColor(ContextCompat.getColor(context, R.color.fg_activate))
            }
        }
        // The "more" drawable is looked up by icon_more_name and tinted with fg_primary. When the
        // result is null, the arrow is hidden.
        val drawable = SkinResourcesUtils.getTintDrawable(SkinResourcesUtils.getDrawable(item.icon_more_name), WAApplication.me.getColor(
            R.color.fg_primary))
        if (drawable != null) {
            holder.iv_more.visibility = View.VISIBLE
            holder.iv_more.setImageDrawable(drawable)
        } else {
            holder.iv_more.visibility = View.GONE
        }
        // The icon is hidden both when icon_name is empty and when no drawable is found for it.
        if (!TextUtils.isEmpty(item.icon_name)) {
            val iconDrawable = SkinResourcesUtils.getDrawable(item.icon_name)
            if (iconDrawable != null) {
                holder.iv_icon.visibility = View.VISIBLE
                holder.iv_icon.setImageDrawable(iconDrawable)
            } else {
                holder.iv_icon.visibility = View.GONE
            }
        } else {
            holder.iv_icon.visibility = View.GONE
        }

        // The title colour is the same in both states. Disabled rows differ only by being drawn at
        // half alpha.
        if (item.bEnableClick) {
            holder.tv_title.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
            holder.itemView.alpha = 1.0f
        } else {
            holder.tv_title.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
            holder.itemView.alpha = 0.5f
        }
        // Uses the position and enable flag captured at bind time.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onClick(position, item.bEnableClick)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setClickListener(clickListener: OnItemClickListener) {
        onItemClickListener = clickListener
    }

    /**
     * Looks up the row's child views once per holder. The iv_more property maps to the view with
     * id ic_more.
     */
    inner class PanelItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var body_layout: ConstraintLayout = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView = itemView.findViewById(R.id.tv_sub_title)
        var iv_icon: ImageView = itemView.findViewById(R.id.iv_icon)
        var iv_more: ImageView = itemView.findViewById(R.id.ic_more)
    }
}
