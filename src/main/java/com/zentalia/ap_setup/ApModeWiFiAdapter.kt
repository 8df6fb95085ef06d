/*
 * Shows the Wi-Fi networks found during AP-mode setup as a RecyclerView list, one row per
 * ApScanItem in currList. Each bind passes the SSID through convertHex2GBK for the title, picks
 * one of four signal icons from RSSI, and shows the shared highlight background only on the row
 * whose index equals selectPos. The adapter never assigns currList or selectPos itself, so callers
 * set both and must have the list redrawn. Row taps go to the registered IOnItemClickListener with
 * the bound position and item.
 */
package com.zentalia.ap_setup

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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
import com.galsaza.model.ApScanItem
import com.galsaza.utils.ByteIntConverter

class ApModeWiFiAdapter : RecyclerView.Adapter<ApModeWiFiAdapter.ApMWHolderView>() {
    /**
     * Replacing this list does not redraw rows by itself; getItemCount and onBindViewHolder read
     * it directly on each call.
     */
    var currList: List<ApScanItem> = ArrayList()//当前绑定的数据列表
    /**
     * -1 means no row is highlighted; any other value is compared against the position being
     * bound.
     */
    var selectPos:Int=-1//当前选中的位置
    private var listener: IOnItemClickListener? = null
    /**
     * Built once in init, and this one instance is set as the background of every row's it_bg
     * view.
     */
    private var itBGDraw:GradientDrawable? = null
    private var lockDraw:Drawable? = null
    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

    init {

        /**
         * 选中项背景
         */
        val gb=
            SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
        // Three identical color stops, so the gradient draws as a solid fill, with corners rounded
        // by width_30.
        gb.colors = intArrayOf(
            WAApplication.mResources.getColor(R.color.color_DBDEE1),WAApplication.mResources.getColor(R.color.color_DBDEE1),WAApplication.mResources.getColor(R.color.color_DBDEE1),
        )
        gb.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)
        itBGDraw = gb
        lockDraw = SkinResourcesUtils.getDrawable("deviceaddflow_selectwifi_011_an")

    }

    /**
     * Looks up the row's views once per inflated item; each lookup can be null if the layout lacks
     * that id, hence the safe calls in onBindViewHolder.
     */
    class ApMWHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var level: ImageView?
        var title: TextView?
        var lock:ImageView?
        var it_bg: View?
        var containerView:View?

        init {
            containerView = itemView
            level = itemView.findViewById<ImageView>(R.id.wifi_level)
            title = itemView.findViewById<TextView>(R.id.wifi_name)
            lock = itemView.findViewById<ImageView>(R.id.iv_lock)
            it_bg = itemView.findViewById<View>(R.id.it_bg)
        }
    }

    /**
     * Every row uses the same item layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApMWHolderView {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_apmode_change_network, null)
        return ApMWHolderView(view)
    }

    /**
     * 绑定数据，同时设置选中状态等
     */
    override fun onBindViewHolder(holder: ApMWHolderView, position: Int) {
        val element = currList[position]

        if (element!=null) {
            holder.title?.let {
                it.visibility=View.VISIBLE
                it.text = ByteIntConverter.convertHex2GBK(element.SSID)
                it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            }

            holder.level?.let {
                // Maps RSSI to one of four icons: below 25, below 60, below 90, and 90 or above;
                // e.g. RSSI 50 fails the first test, passes the second and selects the _014 icon.
                val resid = if (element.RSSI < 25) {
                    "deviceaddflow_selectwifi_015_an"
                } else if (element.RSSI < 60) {
                    "deviceaddflow_selectwifi_014_an"
                } else if (element.RSSI < 90) {
                    "deviceaddflow_selectwifi_013_an"
                } else {
                    "deviceaddflow_selectwifi_012_an"
                }
                it.setImageDrawable(SkinResourcesUtils.getDrawable(resid))

                it.visibility=View.VISIBLE
            }

            holder.it_bg?.let {
                // The highlight appears only when a selection exists and matches this row; with
                // selectPos 3, only position 3 shows it.
                it.visibility = if(selectPos==-1 || selectPos!=position)  View.GONE else View.VISIBLE
                it.background = itBGDraw
            }
            // The lambda captures position at bind time, so the reported index is the one from
            // this holder's most recent bind.
            holder.containerView?.setOnClickListener {
                listener?.onItemClicked(position, element)
            }
        }else {
            holder.title?.visibility=View.GONE
            holder.level?.visibility=View.GONE
            holder.lock?.visibility=View.GONE
            holder.it_bg?.visibility=View.GONE
        }

    }

    override fun getItemCount(): Int {
        return currList.size
    }


    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ApScanItem)
    }

}
