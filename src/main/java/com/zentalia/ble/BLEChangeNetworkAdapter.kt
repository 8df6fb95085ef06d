/*
 * Shows a list of HBApItem rows, each with its displaySSID and a signal-level icon chosen from
 * rssi. One row can be marked through selectPos: that row gets the activate colour, a semibold
 * font, the "_selected" icon variant and a visible it_bg backdrop. Callers assign currList and
 * selectPos directly, and this adapter calls no notify method itself, so the caller must trigger a
 * rebind after changing them. A row tap is passed to the registered IOnItemClickListener with the
 * bound position and item.
 */
package com.zentalia.ble

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.raltator.ble.model.HBApItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication

import java.util.ArrayList

class BLEChangeNetworkAdapter : RecyclerView.Adapter<BLEChangeNetworkAdapter.CHNHolderView>() {
    private var listener: IOnItemClickListener? = null
    /**
     * Replacing this list does not refresh the RecyclerView; getItemCount and onBindViewHolder
     * read it only when the caller notifies the adapter.
     */
    var currList: List<HBApItem> = ArrayList()
    /**
     * -1 means no row is selected. Any value that matches no bound position also leaves every row
     * unhighlighted.
     */
    var selectPos = -1
    /**
     * One drawable instance is shared as the background of every row's it_bg. The cast throws if
     * the skin resource is not a GradientDrawable.
     */
    private var itBGDraw: GradientDrawable = SkinResourcesUtils.getWrapDrawable(SkinResourcesUtils.getDrawable("device_setting_item_bg")) as GradientDrawable
    private var lockDraw: Drawable? = SkinResourcesUtils.getDrawable("deviceaddflow_selectwifi_011_an")

    init {
        // All three stops use the same colour, so the gradient renders as a flat card fill. The
        // shared drawable is changed once here, before any row binds.
        itBGDraw.setColors(
            intArrayOf(
                WAApplication.mResources.getColor(R.color.bg_card),
                WAApplication.mResources.getColor(R.color.bg_card),
                WAApplication.mResources.getColor(R.color.bg_card)
            )
        )
        itBGDraw.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_30)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CHNHolderView {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ble_change_network, parent, false)
        return CHNHolderView(view)
    }

    override fun onBindViewHolder(holder: CHNHolderView, position: Int) {
        val apItem = currList[position]
        if (apItem != null) {
            holder.wifiName?.apply {
                visibility = View.VISIBLE
                text = apItem.displaySSID
                // The selected check is repeated for the text, the icon and it_bg. Each bind
                // resets all three, so recycled rows do not keep a previous row's highlight.
                if (selectPos != -1 && selectPos == position) {
                    this.setTextColor(WAApplication.me.getColor(R.color.fg_activate))
                    this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                } else {
                    this.setTextColor(WAApplication.me.getColor(R.color.fg_primary))
                    this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                }
            }
            if (selectPos != -1 && selectPos == position) {
                holder.level?.apply {
                    this.setImageDrawable(
                        if (apItem.rssi < 25) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_1_selected")
                        } else if (apItem.rssi < 60) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_2_selected")
                        } else if (apItem.rssi < 90) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_2_selected")
                        } else {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_3_selected")
                        }
                    )
                    this.visibility = View.VISIBLE
                }
            } else {
                holder.level?.apply {
                    this.setImageDrawable(
                        if (apItem.rssi < 25) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_1")
                        } else if (apItem.rssi < 60) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_2")
                        } else if (apItem.rssi < 90) {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_2")
                        } else {
                            SkinResourcesUtils.getDrawable("svg_icon_wifi_level_3")
                        }
                    )
                    this.visibility = View.VISIBLE
                }
            }
            // Only the selected row shows this backdrop; all others collapse it with GONE. The
            // shared drawable is assigned again on every bind.
            holder.it_bg?.apply {
                this.visibility = if (selectPos != -1 && selectPos == position) View.VISIBLE else View.GONE
                this.background = itBGDraw
            }
            holder.containerView?.apply {
                // The lambda captures the position from bind time, but it reads listener only when
                // clicked, so a listener set later still receives taps.
                this.setOnClickListener {
                    listener?.onItemClicked(position, apItem)
                }
            }
        } else {
            holder.wifiName?.visibility = View.GONE
            holder.level?.visibility = View.GONE
            holder.lock?.visibility = View.GONE
            holder.it_bg?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return currList.size
    }

    /**
     * Looks up the row's child views once per holder. containerView is the whole row and receives
     * the click handler.
     */
    class CHNHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerView: View? = itemView
        var level: ImageView? = null
        var wifiName: TextView? = null
        var lock: ImageView? = null
        var it_bg: View? = null

        init {
            level = itemView.findViewById(R.id.wifi_level)
            wifiName = itemView.findViewById(R.id.wifi_name)
            lock = itemView.findViewById(R.id.iv_lock)
            it_bg = itemView.findViewById(R.id.it_bg)
        }
    }

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: HBApItem)
    }

    /**
     * Passing null stops taps from being reported.
     */
    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }
}
