/*
 * Shows a list of selectable device rows, each with a title, an icon and a selection marker, and
 * reports taps on a row to one registered listener. Callers fill the public currList and refresh
 * the adapter themselves. Every row is inflated from item_alexa_device, and only entries that are
 * AlexaStatusItem get bound in onBindViewHolder.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Context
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
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem

class AlexaDeviceAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context = context
    /**
     * Read directly by getItemCount and onBindViewHolder. The adapter never notifies itself of
     * changes, so whoever edits this list must do it.
     */
    var currList = ArrayList<ContentSettingItem>()
    /**
     * Null until setOnItemClickListener is called, and taps are dropped by the safe call until
     * then.
     */
    private var listener: IOnItemClickListener? = null

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolderView(LayoutInflater.from(mContext).inflate(R.layout.item_alexa_device, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currList.get(position)
        // Only AlexaStatusItem carries isSelected and icon_name, so entries of any other kind
        // leave the holder's views as inflated or recycled.
        if (item is AlexaStatusItem) {
            val view = holder as ItemHolderView
            view.tv_title?.let { textview ->
                textview.text = item.title
                textview.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            }

            view.iv_icon?.let { img ->
                img.setImageDrawable(SkinResourcesUtils.getMipMapDrawable(item.icon_name))
            }

            view.iv_select?.let { img ->
                val colorTintList = if (item.isSelected) {
                    img.setImageDrawable(SkinResourcesUtils.getDrawable("shape_security_selected"))
                    WAApplication.me.getColor(R.color.color_5394A6).let {
                        SkinResourcesUtils.getBtnSelectColorStateList(it, it)
                    }
                } else{
                    img.setImageDrawable(SkinResourcesUtils.getDrawable("shape_security_unselected"))
                    WAApplication.me.getColor(R.color.color_grey_2).let {
                        SkinResourcesUtils.getBtnSelectColorStateList(it, it)
                    }
                }
                img.imageTintList = colorTintList
            }

            ViewUtil.setViewAlphaClickListener(view.contentView)
            // The listener receives the position captured at bind time together with the item.
            view.contentView?.setOnClickListener {
                listener?.onItemClicked(position, item)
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
     * Fields are nullable, so a layout that lacks one of these ids leaves that field null, and the
     * binder skips it through let.
     */
    class ItemHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var content_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var iv_icon: ImageView? = itemView.findViewById(R.id.iv_icon)
        var iv_select: ImageView? = itemView.findViewById(R.id.rb_select)
    }
}
