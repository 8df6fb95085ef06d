/*
 * RecyclerView adapter that draws one row per DevOptionItem in currList, showing an optional skin
 * icon, a title and an optional subtitle. All rows share the single Option1HolderView type.
 * onCreateViewHolder inflates the row layout and caches its child views in the holder.
 * onBindViewHolder then fills those cached views from the item at the same position.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.content.Context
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
import com.galsaza.view.pagesdevcenter.devicesetting.DevOptionItem

class CalibrationProcessAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Assigned directly by the caller. It must hold at least getItemCount() entries whenever the
     * RecyclerView binds, because onBindViewHolder indexes it by position.
     */
    var currList: ArrayList<DevOptionItem>? = null

    init {
        mContext = context
    }

    //创建时通过加载layout来确定recyclerview每个条目的样式
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_calibration_process,
            null
        )
        return Option1HolderView(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list yields a null item, but getItemCount reports 0 in that case, so binding does
        // not happen with a null list.
        val item: DevOptionItem? = currList?.get(position)
        if (holder is Option1HolderView) {
            // The icon is visible only when hasIcon is true. If the skin lookup returns null,
            // setImageDrawable is skipped and the view keeps whatever drawable it already had.
            holder.iv_icon?.visibility = if (item?.hasIcon == true) {
                val dwTmp = SkinResourcesUtils.getDrawable(item.icon_Name)
                if (dwTmp != null) holder.iv_icon?.setImageDrawable(dwTmp)
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.tv_title?.apply {
                text = item?.title
            }
            holder.tv_sub_title?.apply {
                // A null or empty subtitle hides the view. Any non-empty text shows it in the
                // regular Poppins font resource.
                visibility = if (TextUtils.isEmpty(item?.subTitle)) View.GONE else View.VISIBLE
                text = item?.subTitle
                typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list means zero rows rather than a crash.
        return currList?.size ?: 0
    }

    /**
     * 第一种布局适配器
     */
    class Option1HolderView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder so that binding avoids repeated findViewById
         * calls. Each one is null if its id is missing from the inflated layout.
         */
        var contentView: View? = null
        var body_layout: RelativeLayout? = null
        var tv_title: TextView? = null
        var tv_sub_title: TextView? = null
        var iv_icon: ImageView? = null

        init {
            run {
                contentView = itemView
                body_layout = itemView.findViewById(R.id.body_layout)
                tv_title = itemView.findViewById(R.id.tv_title)
                tv_sub_title = itemView.findViewById(R.id.tv_sub_title)
                iv_icon = itemView.findViewById(R.id.iv_icon)
            }
        }
    }
}
