/*
 * Shows SetupSpeakerItem rows in a RecyclerView. Each row gets the item's title in a fixed font
 * and an icon looked up by srcName through the skin resources. A tap on a row is passed to the one
 * registered listener. The rows come from currList, which is set by the constructor or by
 * setDeviceList. setDeviceList only swaps the reference, so the shown rows change only after a
 * separate notify call.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter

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
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.SetupSpeakerItem

import java.util.ArrayList

class SpeakerCheckedAdapter(data: List<SetupSpeakerItem>) :
    RecyclerView.Adapter<SpeakerCheckedAdapter.ItemHolderView>() {
    private var mListener: IOnItemClickListener? = null

    var currList: List<SetupSpeakerItem>? = null
    private var normalBGDraw: GradientDrawable? = null

    init {
        var list:MutableList<SetupSpeakerItem> = mutableListOf()
        currList = data
    }

    fun setDeviceList(devices: ArrayList<SetupSpeakerItem>) {
        this.currList = devices
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolderView {
        return ItemHolderView(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_setup_speaker, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemHolderView, position: Int) {
        // The element is null only when currList is null. In that case the title and icon lookup
        // get null too.
        val element = currList?.get(position)
        holder.tvTitle?.let {
            it.text = element?.title
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        holder.iv_icon?.let {
            it.setImageDrawable(SkinResourcesUtils.getMipMapDrawable(element?.srcName))
        }

        holder.vContainer?.let {
            // The listener is read when the tap happens, so a listener set after binding still
            // gets the click. The position is the one captured at bind time.
            it.setOnClickListener {
                val listener = mListener
                listener?.onItemClick(element, position)
            }
        }

    }


    override fun getItemCount(): Int {
        // A null list shows zero rows instead of failing.
        return currList?.size ?: 0
    }

    interface IOnItemClickListener {
        fun onItemClick(item: SetupSpeakerItem?, position: Int)
    }

    fun setOnItemClickListener(listener: IOnItemClickListener) {
        mListener = listener
    }

    /**
     * Looks up the title and icon views once for each inflated row. The whole row view serves as
     * the click target.
     */
    class ItemHolderView(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var vContainer: View? = null
        var tvTitle: TextView? = null
        var iv_icon: ImageView? = null

        init {
            vContainer = itemView
            tvTitle = itemView.findViewById(R.id.tv_content)
            iv_icon = itemView.findViewById(R.id.iv_speaker_icon)
        }
    }

}
