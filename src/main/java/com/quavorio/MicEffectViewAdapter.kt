/*
 * Binds a fixed list of MicInfo items to rows that show a microphone image and either a battery
 * gauge or a text view. Each bind loads the item's image resource through Glide into the row's
 * image view. It then switches visibility between the battery view and the no-battery view,
 * depending on whether a battery level is known.
 */
package com.quavorio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.mic.BatteryInfo
import com.quavorio.hkone.BatteryView
import com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity

class MicEffectViewAdapter(
    private val activity: PartyBoxMicEffectActivity,
    private val list: List<MicInfo>
) : RecyclerView.Adapter<MicEffectViewAdapter.VH>() {
    /**
     * Each view is looked up once per inflated row and is null when the layout lacks that id; the
     * bind code allows for this through safe calls.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = itemView.findViewById(R.id.imageView)
        var batteryView: BatteryView? = itemView.findViewById(R.id.batteryView)
        var noBatteryView: TextView? = itemView.findViewById(R.id.noBatteryView)
    }

    val layoutId: Int = com.quavorio.bar.app.R.layout.layout_debug_device_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.item_mic_effect_view, parent, false)
        return VH(view)
    }

    /**
     * Each view is shown or hidden here. The battery view is used when a level exists, and the
     * text view otherwise.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = list[position]
        holder.imageView?.let {
            Glide.with(activity)
                .load(list[position].micImageResId)
                .into(it)
        }

        // Both views are set on every bind because a recycled row keeps the visibility from its
        // previous item. The level is non-null in this branch, so the ?: 0 fallback is never
        // reached.
        if (data.batteryInfo?.batteryLevel != null) {
            holder.batteryView?.visibility = View.VISIBLE
            holder.noBatteryView?.visibility = View.GONE
            holder.batteryView?.setBattery(
                list[position].batteryInfo?.batteryLevel ?: 0,
                data.batteryInfo!!.isCharging
            )
        } else {
            holder.noBatteryView?.visibility = View.VISIBLE
            holder.batteryView?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = list.size
    /**
     * Both fields default to null. A null batteryInfo or a null level selects the no-battery text.
     */
    data class MicInfo(
        val batteryInfo: BatteryInfo? = null,
        val micImageResId: Int? = null,
    )
}
