/*
 * Shows a list of saved Wi-Fi entries, one row per `WiFiHistoryItem`, each with its SSID, a tinted
 * delete icon and a flat-coloured background. The caller passes the list with `setCurrList` and
 * registers an `IOnItemClickListener`. Tapping a row's icon reports that row's position to the
 * listener. `setCurrList` sends no change notification, so the caller refreshes the RecyclerView
 * itself.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

import java.util.ArrayList

class DevNetworkManagementUIAdapter : RecyclerView.Adapter<DevNetworkManagementUIAdapter.NetworkManagementViewHolder>() {
    /**
     * Stays null until `setCurrList` is called; until then `getItemCount` returns 0 and no row is
     * bound.
     */
    private var currList: ArrayList<DevWiFiHistoryItem.WiFiHistoryItem>? = null
    private var mListener: IOnItemClickListener? = null

    fun getCurrList(): ArrayList<DevWiFiHistoryItem.WiFiHistoryItem>? {
        return currList
    }

    fun setCurrList(list: ArrayList<DevWiFiHistoryItem.WiFiHistoryItem>) {
        currList = list
    }

    fun setOnItemClickListener(listener: IOnItemClickListener) {
        mListener = listener
    }

    class NetworkManagementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var iv_more: ImageView? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            tv_title = itemView.findViewById(R.id.tv_title)
            iv_more = itemView.findViewById(R.id.ic_more)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkManagementViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_dev_network_management, null)
        return NetworkManagementViewHolder(view)
    }

    override fun onBindViewHolder(holder: NetworkManagementViewHolder, position: Int) {
        // Binding only happens for positions below `getItemCount`, so a list is present here
        // whenever a row exists.
        val item = currList?.get(position)

        //set title
        holder.tv_title?.let {
            // The SSID is passed through `ByteIntConverter.convertHex2GBK` before it is displayed,
            // so the stored `ssid` is not shown as-is.
            it.setText(ByteIntConverter.convertHex2GBK(item?.ssid))
            it.setTextColor(GlobalUIConfig.color_info_normal)
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
        }

        //set more icon
        ViewUtil.setViewAlphaClickListener(holder.iv_more)
        holder.iv_more?.let {
            it.visibility = View.VISIBLE
            // The skin drawable is tinted with the highlight colour; if the skin lookup returns
            // null, the icon view keeps whatever background it had.
            val icon = SkinResourcesUtils.getSingleTintDrawable("jbl_network_management_delete", GlobalUIConfig.color_hight)
            icon?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                holder.iv_more?.setBackground(it)
            }
            // The position is captured when the row is bound; the listener decides what deleting
            // that entry means.
            it.setOnClickListener {
                mListener?.onItemClick(position)
            }
        }

        holder.body_layout?.let {
            // The cast throws if the skin resource is not a GradientDrawable. Setting three equal
            // colours turns any gradient into a flat fill.
            val bgDrawable = (SkinResourcesUtils.getDrawable("device_setting_item_bg") as GradientDrawable)
            val color = WAApplication.mResources.getColor(com.galsaza.R.color.color_16C4C4C4)
            val colors = intArrayOf(color, color, color)
            bgDrawable.setColors(colors)
            it.setBackground(bgDrawable)
        }
    }

    override fun getItemCount(): Int {
        return currList?.size ?: 0
    }

    interface IOnItemClickListener {
        fun onItemClick(position: Int)
    }
}
