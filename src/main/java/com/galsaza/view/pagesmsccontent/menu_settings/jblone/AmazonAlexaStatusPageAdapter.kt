/*
 * Renders a settings-style list from currList, with each row being either a logout/open-app row or
 * a status row. getItemViewType maps each item to 0 or 1, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder fills in the texts and wires clicks back to the
 * IOnItemClickListener given through setOnItemClickListener. The listener is read only when a
 * click happens, so it can be set before or after binding. currList is read directly, so callers
 * must notify the adapter after changing it.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import java.util.ArrayList

class AmazonAlexaStatusPageAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context
    /**
     * Public and mutable; getItemCount and every bind index into it, so positions only hold while
     * the list matches what the adapter was last notified of.
     */
    var currList = ArrayList<ContentSettingItem>()
    private var listener: IOnItemClickListener? = null

    init {
        mContext = context
    }

    /**
     * Each read builds a new rounded card drawable from the bg_card color and the width_10 radius;
     * nothing is cached.
     */
    private val itemRectangleBG: GradientDrawable
        private get() = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(WAApplication.mResources.getColor(R.color.bg_card))
            cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        }

    /**
     * viewType comes from getItemViewType: 0 inflates the logout layout, and any other value
     * inflates the status content layout.
     */
    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_logout_button, p0, false)
            return LogoutHolderView(view)
        }
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_alexa_status_content, p0, false)
        return ItemHolderView(view)
    }

    // 0: logout row, 1: status content row
    override fun getItemViewType(position: Int): Int {
        var type: Int = 1
        // An item whose item_type is NONE marks the logout row; e.g. two status items followed by
        // one NONE item give types 1, 1, 0.
        type = if (currList[position].item_type == SETTING_ITEM_TYPE.NONE) 0 else 1
        return type
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        val item: Any = currList[position]
        if (p0 is LogoutHolderView) {
            p0.btn_log_out?.setOnClickListener {
                listener?.onLogout()
            }
            p0.layout_open_amazon_alexa?.setOnClickListener {
                listener?.openApp()
            }
        } else if (p0 is ItemHolderView && item is AlexaStatusItem) {
            with(item as ContentSettingItem) {
                // An empty or null title hides the view, so it takes no space.
                p0.tv_title?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
                p0.tv_title?.text = title
                p0.tv_title?.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                p0.tv_sub_title?.visibility =
                    if (TextUtils.isEmpty(sub_desc)) View.GONE else View.VISIBLE
                p0.tv_sub_title?.text = sub_desc
                p0.tv_sub_title?.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                if (p0.iv_forward != null) {

                    if (bvisibleMore) {
                        (p0.iv_forward as ImageView).visibility = View.VISIBLE
                    } else {
                        (p0.iv_forward as ImageView).visibility = View.GONE
                    }
                }
                // bvisibleMore ties the forward arrow to clickability. When it is true, the row
                // gets the alpha press effect and reports clicks with the position captured at
                // bind time. When it is false, the listener is removed so a recycled holder does
                // not keep a previous row's click.
                if (bvisibleMore) {
                    ViewUtil.setViewAlphaClickListener(p0.contentView)
                    p0.contentView?.setOnClickListener {
                        listener?.onItemClicked(position, item)
                    }
                } else {
                    p0.contentView?.setOnClickListener(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return currList.size
    }

    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Views are looked up once per holder; a layout without one of these ids leaves that field
     * null, and the ?. calls in binding skip it.
     */
    class LogoutHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btn_log_out: ComponentButton? =
            itemView.findViewById(R.id.btn_log_out)
        var layout_open_amazon_alexa: ConstraintLayout? =
            itemView.findViewById(R.id.layout_open_amazon_alexa)
    }

    class ItemHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View
        var layout_item: ConstraintLayout? =
            itemView.findViewById(R.id.layout_item)
        var tv_title: TextView? =
            itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView? =
            itemView.findViewById(R.id.tv_sub_title)
        var iv_forward: ImageView? =
            itemView.findViewById(R.id.iv_forward)

        init {
            contentView = itemView
        }
    }

    /**
     * Callbacks fire only from click handlers; while no listener is set, clicks do nothing.
     */
    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem)

        fun onLogout()

        fun openApp()
    }
}
