/*
 * Builds a grouped settings list. Entries whose item_type is NONE become header rows that show
 * only a title, and every other entry becomes a card row with an icon, a title and a clickable
 * subtitle. getItemViewType picks the row kind, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it. Every card background is copied from one rounded-rectangle
 * template built at construction. Callers fill currList and register one listener, which receives
 * taps on the subtitle of card rows.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Context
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
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

class AlexaManageDeviceAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mContext: Context? = context
    /**
     * Read directly by every adapter callback, so the caller must follow any change with its own
     * notify call.
     */
    var currList = ArrayList<ContentSettingItem>()
    private var listener: IOnItemClickListener? = null

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem)
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. Any value
     * other than ID_GROUP_TYPE inflates a content row.
     */
    private val ID_GROUP_TYPE = 0
    private val ID_ITEM_TYPE = 1

    /**
     * A template for card backgrounds that is never attached to a view itself; onBindViewHolder
     * copies it for each row.
     */
    private var itemRectangleBGDraw: GradientDrawable? = null

    /**
     * Runs during construction, so the template exists before the first bind.
     * WAApplication.mResources must already be available at that point.
     */
    init {
        initItemRectangleBG()
    }

    private fun initItemRectangleBG() {
        // Created once; each content row gets its own copy from its constant state, so every row
        // has its own bounds.
        if (itemRectangleBGDraw != null) return
        itemRectangleBGDraw = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The colour comes from bg_card, and the corner radius comes from width_10, the same
            // dimension used for the card margins.
            setColor(WAApplication.mResources.getColor(R.color.bg_card))

            cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ID_GROUP_TYPE) {
            holder = GroupHolderView(LayoutInflater.from(mContext).inflate(R.layout.item_manage_device_group, parent, false))
        } else {
            holder = ItemHolderView(LayoutInflater.from(mContext).inflate(R.layout.item_manage_device_content, parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currList.get(position)
        // The holder type chosen through getItemViewType decides this branch, not item_type
        // directly.
        if (rootHolder is GroupHolderView) {
            val view = rootHolder

            view.tv_title.text = item.title
            view.tv_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        } else {
            val view = rootHolder as ItemHolderView

            itemRectangleBGDraw?.let {
                // newDrawable gives each row its own drawable. If the template had no constant
                // state, the row's background would be set to null.
                view.body_layout.background = it.constantState?.newDrawable()
                //设置间距
                val margin_top = WAApplication.mResources.getDimension(R.dimen.width_10)
                // The cast needs body_layout to be the row's root view, because only a view
                // directly inside the RecyclerView carries RecyclerView.LayoutParams. toInt
                // truncates the float dimension, so 10.5 becomes 10.
                val param = view.body_layout.layoutParams as RecyclerView.LayoutParams
                param.topMargin = margin_top.toInt()
                param.bottomMargin = margin_top.toInt()
                // Reassigning layoutParams makes the view request a new layout that uses the
                // margins.
                view.body_layout.layoutParams = param
            }

            view.iv_icon.setImageDrawable(SkinResourcesUtils.getMipMapDrawable(item.icon_name))

            view.tv_title.text = item.title
            view.tv_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)

            // OPTION_2 rows show sub_desc as text, and every other type shows empty text with a
            // logout icon. Both branches set the compound drawables, so a recycled holder never
            // keeps the icon from the other branch.
            if (item.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                view.tv_sub_title.visibility = View.VISIBLE
                view.tv_sub_title.setCompoundDrawables(null, null, null, null)
                view.tv_sub_title.text = item.sub_desc
            } else {
                view.tv_sub_title.visibility = View.VISIBLE
                view.tv_sub_title.text = ""
                val imgLog = SkinResourcesUtils.getDrawable("jbl_icon_alexa_logout")
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the icon is given its minimum width and height first.
                imgLog.setBounds(0, 0, imgLog.minimumWidth, imgLog.minimumHeight)
                view.tv_sub_title.setCompoundDrawables(imgLog, null, null, null)
            }

            view.tv_sub_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            ViewUtil.setViewAlphaClickListener(view.tv_sub_title)
            // Only the subtitle is clickable, not the whole card. The listener gets the position
            // and item captured at bind time.
            view.tv_sub_title.setOnClickListener {
                listener?.onItemClicked(position, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return currList.size
    }

    /**
     * For example, a list typed NONE, OPTION_2, NONE gives view types 0, 1, 0, which makes a
     * header, then a card, then another header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (currList.get(position).item_type == SETTING_ITEM_TYPE.NONE) {
            ID_GROUP_TYPE
        } else {
            ID_ITEM_TYPE
        }
    }

    fun setOnItemClickListener(listener: IOnItemClickListener?) {
        this.listener = listener
    }

    /**
     * contentView is the same view as itemView.
     */
    class GroupHolderView(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var contentView: View = contentView
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
    }

    /**
     * Fields are non-null, so a layout missing any of these ids fails when the holder is built.
     */
    class ItemHolderView(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var contentView: View = contentView
        var body_layout: View = itemView.findViewById(R.id.body_layout)
        var iv_icon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_sub_title: TextView = itemView.findViewById(R.id.tv_sub_title)
    }
}
