/*
 * Shows network status as a grouped list with two row kinds: entries whose `id` equals
 * `IDS.ID_NONE` become headers with a title and logo, and all others become status rows.
 * `getItemViewType` picks the kind, `onCreateViewHolder` inflates the matching layout, and
 * `onBindViewHolder` fills it by holder class. A status row's background comes from its
 * `strBGName`, which picks a top-rounded, square, bottom-rounded or fully rounded shape so that
 * consecutive rows read as one rounded card. Only rows with `id` `IDS.ID_4` get a highlight colour
 * and extra padding, and they are tappable only when `bClickItem` is true; a tap reports both the
 * position and the item.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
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
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

import java.util.ArrayList

class DevNetworkStatusUIAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var listener: IOnItemClickListener? = null
    /**
     * View type codes returned by `getItemViewType` and checked in `onCreateViewHolder`; 0 marks
     * header rows, 1 marks status rows.
     */
    private val ITEM_TYPE = 1
    private var HEAD_TYPE = 0
    private var currList: ArrayList<DevOptionItem>? = null

    fun getCurrList(): ArrayList<DevOptionItem>? {
        return currList
    }

    fun setCurrList(list: ArrayList<DevOptionItem>) {
        currList = list
    }

    /**
     * Each access builds a new drawable, so every row gets its own instance. Alpha 77 of 255 is
     * about 30% opacity. `cornerRadii` takes x/y pairs for the top-left, top-right, bottom-right
     * and bottom-left corners, so the four leading `width_10` values round only the top two
     * corners.
     */
    private val itemHeaderBG: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(WAApplication.mResources.getColor(R.color.color_3E4355))
            drawable.alpha = 77
            val width_10 = WAApplication.mResources.getDimension(R.dimen.width_10)
            drawable.cornerRadii = floatArrayOf(width_10, width_10, width_10, width_10, 0f, 0f, 0f, 0f)
            return drawable
        }
    /**
     * All radii are zero, giving a square-cornered middle segment of a group.
     */
    private val itemCenterBG: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(WAApplication.mResources.getColor(R.color.color_3E4355))
            drawable.alpha = 77
            drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            return drawable
        }
    /**
     * The four trailing `width_10` values round only the bottom-right and bottom-left corners,
     * closing the group.
     */
    private val itemFooterBG: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(WAApplication.mResources.getColor(R.color.color_3E4355))
            val width_10 = WAApplication.mResources.getDimension(R.dimen.width_10)
            drawable.alpha = 77
            drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, width_10, width_10, width_10, width_10)
            return drawable
        }
    /**
     * `cornerRadius` rounds all four corners equally; this shape is used for a row that stands
     * alone.
     */
    private val itemRectangleBG: GradientDrawable
        get() {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(WAApplication.mResources.getColor(R.color.color_3E4355))
            val width_10 = WAApplication.mResources.getDimension(R.dimen.width_10)
            drawable.alpha = 77
            drawable.cornerRadius = width_10
            return drawable
        }

    override fun getItemViewType(position: Int): Int {
        val item = currList?.get(position)
        // Header detection depends only on the id; every other id yields a status row.
        return if (item?.id == IDS.ID_NONE) HEAD_TYPE else ITEM_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder:RecyclerView.ViewHolder
        if(viewType == HEAD_TYPE){
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_dev_network_status_header, null)
            viewHolder = HeaderItemViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_dev_network_status, null)
            viewHolder = NetworkStatusViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = currList?.get(position)
        if(holder is HeaderItemViewHolder){
            //set title
            holder.tv_title?.let {
                it.setText(element?.title)
                it.setTextColor(GlobalUIConfig.color_info_normal)
                it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
            }

            holder.iv_icon?.let {
                val icon = SkinResourcesUtils.getDrawable("jbl_icon_network_control_logo")
                it.setImageDrawable(icon)
            }
        }else if(holder is NetworkStatusViewHolder){
            // set title
            holder.tv_title?.let {
                it.setText(element?.title)
                // The `ID_4` row is the one row drawn in the accent colour; it also gets extra
                // padding and an optional click handler below.
                if(element?.id == IDS.ID_4){
                    it.setTextColor(WAApplication.mResources.getColor(R.color.color_65FFFF))
                }else{
                    it.setTextColor(GlobalUIConfig.color_info_normal)
                }
                it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
            }

            //set subtitle
            holder.tv_sub_title?.let {
                it.setText(element?.subTitle)
                it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
                // The subtitle is hidden when it is null or empty, so rows without one shrink to
                // the title alone.
                it.visibility = if (TextUtils.isEmpty(element?.subTitle)) View.GONE else View.VISIBLE
                it.setTextColor(WAApplication.mResources.getColor(R.color.fg_disabled))
                // `setCompoundDrawables` uses the bounds already set on the drawable, which is why
                // the bounds are set to the icon's minimum size first. The icon appears at the end
                // of the subtitle.
                if (element?.hasMore == true) {
                    val icon = SkinResourcesUtils.getSingleTintDrawable(element.more_Name
                        ,WAApplication.mResources.getColor(R.color.bg_s3))
                    if (icon != null) {
                        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
                        it.setCompoundDrawables(null, null, icon, null)
                    }
                } else
                    it.setCompoundDrawables(null, null, null, null)
            }

            // The background is applied to `body_layout`, not to the root view.
            updateLayoutBackground(element, holder.body_layout)

            // A recycled view may still hold the listener of a clickable row, so it is cleared first.
            holder.contentView?.setOnClickListener(null)
            if(element?.id == IDS.ID_4){
                val height = WAApplication.mResources.getDimension(R.dimen.width_20)
                // Adds top and bottom padding of the `width_20` dimension, converted from a float
                // pixel size to whole pixels.
                holder.itemView?.setPadding(0, height.toInt(), 0, height.toInt())

                // Rows with `bClickItem` false are left without a listener, because it was cleared
                // above.
                if(element?.bClickItem == true){
                    ViewUtil.setViewAlphaClickListener(holder.contentView)
                    holder.contentView?.setOnClickListener {
                        listener?.onItemClick(position, element)
                    }
                }
            }
        }
    }

    // "-1" header, "0" center, "1" footer, "2" single rounded item
    private fun updateLayoutBackground(item: DevOptionItem?, view: View?) {
        // Any other value, or a null name, leaves the view's current background unchanged.
        if (TextUtils.equals(item?.strBGName, "-1"))
            view?.setBackground(this@DevNetworkStatusUIAdapter.itemHeaderBG)
        else if (TextUtils.equals(item?.strBGName, "0"))
            view?.setBackground(this@DevNetworkStatusUIAdapter.itemCenterBG)
        else if (TextUtils.equals(item?.strBGName, "1"))
            view?.setBackground(this@DevNetworkStatusUIAdapter.itemFooterBG)
        else if (TextUtils.equals(item?.strBGName, "2"))
            view?.setBackground(this@DevNetworkStatusUIAdapter.itemRectangleBG)
    }

    override fun getItemCount(): Int {
        return currList?.size ?: 0
    }

    /**
     * Receives both the bound position and the row's `DevOptionItem`, so the handler does not need
     * to look the item up again.
     */
    interface IOnItemClickListener {
        fun onItemClick(position: Int, item: DevOptionItem)
    }

    fun setIOnItemClickListener(listener: IOnItemClickListener) {
        this.listener = listener
    }

    class NetworkStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row root; it is the click target and the view that gets the alpha press effect.
         */
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var tv_sub_title: TextView? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title)
        }
    }

    class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only `iv_icon` and `tv_title` are filled when a header is bound; `body_layout` is looked
         * up but given no background.
         */
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var iv_icon: ImageView? = null
        var tv_title: TextView? = null

        init {
            contentView = itemView
            body_layout = itemView.findViewById(R.id.body_layout)
            iv_icon = itemView.findViewById(R.id.iv_icon)
            tv_title = itemView.findViewById(R.id.tv_title)
        }
    }
}
