/*
 * Renders a two-kind list like a status adapter, but its status row is richer. Besides title and
 * subtitle, it shows an optional ellipse icon, a tinted more icon and a secondary text line with
 * its own click. getItemViewType picks the logout row for NONE items, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills each field and wires clicks to the listener. The
 * status holder keeps the secondary text's layout-defined compound drawables. This lets one bind
 * remove them and a later bind of the same recycled holder put them back.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Context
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
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import java.util.ArrayList

class AmazonAlexaStatusPageAdapterBackup(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context
    var currList = ArrayList<ContentSettingItem>()
    private var listener: IOnItemClickListener? = null

    init {
        mContext = context
    }

    /**
     * Each read builds a fresh rounded bg_card drawable; nothing is cached.
     */
    private val itemRectangleBG: GradientDrawable
        private get() = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(WAApplication.mResources.getColor(R.color.bg_card))
            cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_10)
        }

    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view: View =
                LayoutInflater.from(mContext).inflate(R.layout.item_logout_button_backup, p0, false)
            return LogoutHolderView(view)
        }
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_alexa_status_content_backup, p0, false)
        return ItemHolderView(view)
    }

    // 0: logout row, 1: status content row
    override fun getItemViewType(position: Int): Int {
        var type: Int = 1
        // NONE items become the logout row (0); every other item becomes a status row (1).
        type = if (currList[position].item_type == SETTING_ITEM_TYPE.NONE) 0 else 1
        return type
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, position: Int) {
        val item: Any = currList[position]
        // The whole logout row is the click target here, and it reports only onLogout.
        if (p0 is LogoutHolderView) {
            p0.itemView.setOnClickListener {
                listener?.onLogout()
            }
        } else if (item is AlexaStatusItem) {
            // Reaching this branch means the holder is not a LogoutHolderView, and
            // onCreateViewHolder only ever returns that or an ItemHolderView, so the cast holds.
            p0 as ItemHolderView
            with(item as ContentSettingItem) {
                p0.tv_title?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
                p0.tv_title?.text = title
                p0.tv_title?.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                // The ellipse icon is loaded by skin resource name on every bind and hidden when
                // showEllipseIcon is false.
                if (p0.iv_ellipse != null) {

                    if (item.showEllipseIcon) {
                        (p0.iv_ellipse as ImageView).visibility = View.VISIBLE
                        p0.iv_ellipse?.setImageDrawable(
                            SkinResourcesUtils.getDrawable(
                                "jbl_icon_manage_device_ellipse"
                            )
                        )
                    } else {
                        (p0.iv_ellipse as ImageView).visibility = View.GONE
                    }
                }
                if (p0.iv_more != null) {
                    // The more icon is looked up by icon_more_name and tinted with fg_primary; if
                    // getTintDrawable returns null, the view keeps whatever image it already had.
                    if (bvisibleMore) {
                        (p0.iv_more as ImageView).visibility = View.VISIBLE
                        val drawable = SkinResourcesUtils.getTintDrawable(
                            SkinResourcesUtils.getDrawable(icon_more_name),
                            WAApplication.me.getColor(R.color.fg_primary)
                        )

                        if (drawable != null) {
                            p0.iv_more?.setImageDrawable(drawable)
                        }
                    } else {
                        (p0.iv_more as ImageView).visibility = View.GONE
                    }
                }

                p0.tv_sub_title?.visibility =
                    if (TextUtils.isEmpty(sub_desc)) View.GONE else View.VISIBLE
                p0.tv_sub_title?.text = sub_desc
                p0.tv_sub_title?.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                // strOtherTxt drives the secondary line; empty or null text hides it.
                p0.tv_other_title?.visibility =
                    if (TextUtils.isEmpty((item as AlexaStatusItem).strOtherTxt)) View.GONE else View.VISIBLE
                p0.tv_other_title?.text = (item as AlexaStatusItem).strOtherTxt
                p0.tv_other_title?.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                // Only text equal to the jbl_Open_Amazon_Alexa_App skin string keeps its
                // drawables, and any other text has them removed. Restoring is needed because a
                // recycled holder may have had them cleared by an earlier bind.
                if (!TextUtils.equals(
                        (item as AlexaStatusItem).strOtherTxt,
                        SkinResourcesUtils.getString("jbl_Open_Amazon_Alexa_App")
                    )
                ) {
                    p0.tv_other_title?.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    p0.restoreOtherTitleDrawables()
                }
                // The secondary line reports onItemClicked whatever bvisibleMore is, unlike the
                // row-level click below.
                p0.tv_other_title?.let { ViewUtil.setViewAlphaClickListener(it) }
                p0.tv_other_title?.setOnClickListener {
                    listener?.onItemClicked(position, item)
                }
                // Top and bottom margins are both set to the width_10 dimension; the cast requires
                // body_layout's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException.
                p0.content_layout?.let {
                    val height = WAApplication.mResources.getDimension(R.dimen.width_10).toInt()
                    val margin = height
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    lp.topMargin = margin
                    lp.bottomMargin = margin
                    it.layoutParams = lp
                }
                // When bvisibleMore is true, the whole row reports clicks with the bind-time
                // position. Otherwise its listener is cleared so a recycled holder drops an
                // earlier row's click.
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

    class LogoutHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView? =
            itemView.findViewById(R.id.tv_title)
    }

    class ItemHolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView: View
        var content_layout: RelativeLayout? =
            itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? =
            itemView.findViewById(R.id.tv_title)
        var iv_more: ImageView? =
            itemView.findViewById(R.id.ic_more)
        var tv_sub_title: TextView? =
            itemView.findViewById(R.id.tv_sub_title)
        var tv_other_title: TextView? =
            itemView.findViewById(R.id.tv_other_title)
        var iv_ellipse: ImageView? =
            itemView.findViewById(R.id.iv_ellipse)
        /**
         * Captured once from the freshly inflated layout, before any bind changes it. It must stay
         * declared after tv_other_title, because property initializers run in order and
         * tv_other_title would otherwise still be null here.
         */
        private val otherTitleDrawables = tv_other_title?.compoundDrawables

        /**
         * Reapplies the saved left, top, right and bottom drawables in the order compoundDrawables
         * returned them; does nothing when no secondary text view was found at construction.
         */
        fun restoreOtherTitleDrawables() {
            val d = otherTitleDrawables ?: return
            tv_other_title?.setCompoundDrawables(d[0], d[1], d[2], d[3])
        }

        init {
            contentView = itemView
        }
    }

    /**
     * There is no openApp callback here; a click on the secondary text line arrives as
     * onItemClicked instead.
     */
    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem)

        fun onLogout()
    }
}
