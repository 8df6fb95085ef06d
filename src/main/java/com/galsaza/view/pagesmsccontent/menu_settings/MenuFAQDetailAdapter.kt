/*
 * Binds ContentSettingItem rows into item_content_faq_detail views, each with a title, an
 * always-hidden subtitle, an optional trailing arrow and an optional icon. Both drawables are
 * looked up by name through SkinResourcesUtils. Taps go to the IOnItemClickListener set by
 * setOnItemClickListener, along with the row position.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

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

class MenuFAQDetailAdapter : RecyclerView.Adapter<MenuFAQDetailAdapter.HolderView>() {

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem)
    }

    /**
     * May stay null; getItemCount then reports 0, so onBindViewHolder's non-null assertion is
     * never reached.
     */
    var currList: ArrayList<ContentSettingItem>? = null
    var listener: IOnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderView {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_content_faq_detail,parent,false)
        return HolderView(itemView)
    }

    // Rounded rectangle background for an item
    private fun getItemRectangleBG(): GradientDrawable {
        // Creates a new drawable on each call; its fill color and corner radius come from
        // WAApplication.mResources.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(WAApplication.mResources.getColor(R.color.color_E6E8EA))
        drawable.cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        return drawable
    }

    override fun onBindViewHolder(holder: HolderView, position: Int) {
        val item:ContentSettingItem = currList!![position]
        holder.tv_title?.apply {
            text = item.title
        }
        holder.tv_sub_title?.apply {
            // INVISIBLE rather than GONE keeps the subtitle's space, so rows keep the same height;
            // color and font are still applied.
            visibility = View.INVISIBLE
            setTextColor(GlobalUIConfig.color_gray)
            setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
        }
        if (item.bvisibleMore) {
            // The arrow is shown only when the named drawable resolves; a null result leaves
            // iv_more as it was.
            var btn = SkinResourcesUtils.getDrawable(item.icon_more_name)
            if (btn != null) {
                holder.iv_more.visibility = View.VISIBLE
                holder.iv_more.setImageDrawable(btn)
            }
        } else {
            holder.iv_more.visibility = View.INVISIBLE
        }
        // With an empty or unresolvable icon_name the icon view is left without an image.
        holder.iv_icon.setImageDrawable(null)
        if(!TextUtils.isEmpty(item.icon_name)) {
            var btnCh = SkinResourcesUtils.getMipMapDrawable(item.icon_name)
            if(btnCh != null) {
                holder.iv_icon.setImageDrawable(btnCh)
            }
        }

        // Adds the alpha press feedback before the click listener is set.
        ViewUtil.setViewAlphaClickListener(holder.contentView)
        holder.contentView.setOnClickListener {
            // Reports the position captured when this row was bound.
            listener?.onItemClicked(position, item)
        }
    }

    /**
     * Returns 0 for a null list, otherwise the list size.
     */
    override fun getItemCount(): Int = if (currList == null) 0 else  currList!!.size

    fun  setOnItemClickListener(listener:IOnItemClickListener) {
        this.listener = listener
    }

    class HolderView(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var contentView:View = contentView
        var body_layout:RelativeLayout
        var tv_title: TextView
        var tv_sub_title: TextView
        var iv_more:ImageView
        var iv_icon:ImageView

        /**
         * Each lookup expects its id in item_content_faq_detail; the title and subtitle are cast
         * to TextView.
         */
        init {
            body_layout = itemView.findViewById(R.id.body_layout)
            tv_title = itemView.findViewById<View>(R.id.tv_title) as TextView
            tv_sub_title = itemView.findViewById<View>(R.id.tv_sub_title) as TextView
            iv_more = itemView.findViewById(R.id.ic_more)
            iv_icon = itemView.findViewById(R.id.iv_icon)
        }
    }
}
