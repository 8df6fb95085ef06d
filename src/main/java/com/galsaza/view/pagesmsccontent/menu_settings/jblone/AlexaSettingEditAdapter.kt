/*
 * Shows setting rows in a RecyclerView, inflating each row from one layout but filling it only
 * when its item is an AlexaStatusItem. A filled row gets its title, an optional tinted more icon,
 * grey sub text, a rounded background, and equal top and bottom margins. The init block builds one
 * rounded grey rectangle before any binding, and each bound row takes a fresh drawable from it.
 * Callers fill currList directly and register an IOnItemClickListener, which gets the row's
 * position and item when the row is tapped.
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

class AlexaSettingEditAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are read straight from this list, and nothing here notifies the adapter when the list
     * is replaced or changed.
     */
    var currList: ArrayList<ContentSettingItem> = ArrayList()
    private var mContext: Context = context
    private var listener: IOnItemClickListener? = null
    /**
     * Each row gets its own drawable built from this one's constant state, so every row has its own
     * bounds while sharing its color and radius.
     */
    private var itemRectangleBGDraw: GradientDrawable? = null

    init {
        initItemRectangleBG()
    }

    /**
     * The corner radius comes from the width_10 dimension in pixels, the same dimension later used
     * for the row margins.
     */
    private fun initItemRectangleBG() {
        itemRectangleBGDraw = GradientDrawable()
        itemRectangleBGDraw!!.shape = GradientDrawable.RECTANGLE
        itemRectangleBGDraw!!.setColor(
            WAApplication.me.getColor(
                R.color.color_E6E8EA
            )
        )
        val roundXY =
            WAApplication.mResources.getDimension(R.dimen.width_10)
        itemRectangleBGDraw!!.cornerRadius = roundXY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_alexa_setting_content, parent, false)
        return ItemHolderView(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AlexaStatusItem rows are filled; for any other item type the holder's views keep
        // whatever they showed before.
        val item = currList[position]
        if (item is AlexaStatusItem) {
            holder as ItemHolderView
            holder.tv_title?.apply {
                // A null or empty title hides the view, so an untitled row takes no space.
                visibility =
                    if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
                text = item.title
                typeface = FontUtils.getInstance()
                    .getResFontTypeface(R.font.poppins_semibold)
            }

            holder.iv_more?.apply {
                if (item.bvisibleMore) {
                    visibility = View.VISIBLE
                    // The icon is looked up by the name the item carries and tinted grey; if that
                    // gives null, the image view keeps its previous drawable.
                    val draww = SkinResourcesUtils.getDrawable(item.icon_more_name)
                    val draw = SkinResourcesUtils.getTintDrawable(
                        draww,
                        WAApplication.mResources.getColor(R.color.color_grey_2)
                    )
                    if (draw != null) {
                        setImageDrawable(draw)
                    }
                } else {
                    visibility = View.GONE
                }
            }

            holder.tv_sub_title?.apply {
                visibility = if (!TextUtils.isEmpty(item.sub_desc)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = item.sub_desc
                setTextColor(WAApplication.mResources.getColor(R.color.fg_disabled))
                typeface = FontUtils.getInstance()
                    .getResFontTypeface(R.font.poppins_regular)
            }

            holder.content_layout?.apply {
                setBackground(itemRectangleBGDraw?.constantState?.newDrawable())
                var margin4 =
                    WAApplication.mResources.getDimension(R.dimen.width_10)
                // Drops the fractional pixel, so 10.75 becomes 10.0 and both margins get the same
                // whole pixel count.
                margin4 =
                    margin4.toInt().toFloat()
                // This cast holds only while body_layout sits inside a RelativeLayout; any other
                // parent throws ClassCastException.
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = margin4.toInt()
                layoutParams.bottomMargin = margin4.toInt()
                // Setting the params again makes the view lay itself out anew, so the changed
                // margins take effect.
                this@apply.layoutParams = layoutParams
            }

            holder.apply {
                ViewUtil.setViewAlphaClickListener(contentView)
                contentView?.apply {
                    setOnClickListener {
                        // The position reported is the one captured when this row was bound.
                        listener?.onItemClicked(position, item)
                    }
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

    interface IOnItemClickListener {
        fun onItemClicked(pos: Int, item: ContentSettingItem?)
    }


    /**
     * Views are looked up once when the holder is created; an id missing from the layout gives
     * null, and the safe calls in binding skip it.
     */
    class ItemHolderView(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var contentView: View? = itemView
        var content_layout: RelativeLayout? = itemView.findViewById(R.id.body_layout)
        var tv_title: TextView? = itemView.findViewById(R.id.tv_title)
        var iv_more: ImageView? = itemView.findViewById(R.id.ic_more)
        var tv_sub_title: TextView? = itemView.findViewById(R.id.tv_sub_title)

    }
}
