/*
 * RecyclerView adapter that shows one page per DevPersonalListeningModel in dataList, each page
 * holding an image and two text lines. getItemViewType reports ITEM_1 for every position, and
 * onCreateViewHolder builds a ViewHolder1 from the same layout whatever the type. onBindViewHolder
 * then hands each ViewHolder1 to updateViewHolder1, which copies the model's image, title and
 * subtitle into it. A click listener can be stored through setOnItemClickListener.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

class DevPersonalListeningViewPager2Adapter(
    private val context: Context,
    private val dataList: List<DevPersonalListeningModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        val TAG = DevPersonalListeningViewPager2Adapter::class.simpleName

    }


    // 定义点击事件接口
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // 点击事件监听器实例
    private var onItemClickListener: OnItemClickListener? = null


    /**
     * All three branches inflate the same layout and wrap it in ViewHolder1, so the view type
     * chooses a branch but not a different look.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_1) {
            val itemView1 = LayoutInflater.from(context)
                .inflate(R.layout.item_view_pager_layout_personal_listening_mode_1, parent, false)
            return ViewHolder1(itemView1)
        } else if (viewType == ITEM_2) {
            val itemView2 = LayoutInflater.from(context)
                .inflate(R.layout.item_view_pager_layout_personal_listening_mode_1, parent, false)
            return ViewHolder1(itemView2)
        } else {
            // Default layout in case of an unknown view type
            val defaultView = LayoutInflater.from(context)
                .inflate(R.layout.item_view_pager_layout_personal_listening_mode_1, parent, false)
            return ViewHolder1(defaultView)
        }
    }

    /**
     * The when has no other branch, so only ViewHolder1 holders receive data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder1 -> updateViewHolder1(holder, position)
        }
    }


    /**
     * The base call's result is discarded. Every position reports ITEM_1.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return ITEM_1
    }

    /**
     * This logs on every call, and RecyclerView asks for the count often.
     */
    override fun getItemCount(): Int {
        LogsUtil.d(TAG, "getItemCount: ${dataList.size}")
        return dataList.size
    }


    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =  itemView.findViewById(R.id.image_view)
        var tvDesc1: TextView = itemView.findViewById(R.id.tv_desc1)
        var tvDesc2: TextView = itemView.findViewById(R.id.tv_desc2)
    }

    /**
     * These are instance properties declared below onCreateViewHolder, but they are set during
     * construction, before RecyclerView can call any callback.
     */
    private val ITEM_1 = 1
    private val ITEM_2 = 2

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =  itemView.findViewById(R.id.image_view)
        var tvDesc1: TextView = itemView.findViewById(R.id.tv_desc1)
        var tvDesc2: TextView = itemView.findViewById(R.id.tv_desc2)
    }

    /**
     * Holders are recycled, so each visibility is set explicitly on every bind. A null title or
     * subTitle leaves whatever text the recycled holder last showed. For example, with three items
     * lastIndex is 2: position 2 hides tvDesc1, while positions 0 and 1 show it. An out-of-range
     * position skips the content but still gets the visibility rule.
     */
    private fun updateViewHolder1(holder: ViewHolder1, position: Int) {
        holder.imageView.visibility = View.VISIBLE
        if (dataList.isNotEmpty()) {
            dataList.getOrNull(position)?.let {
                holder.imageView.setImageResource(it.image)
                it.title?.let { title -> holder.tvDesc1.text = title }
                it.subTitle?.let { subTitle -> holder.tvDesc2.text = subTitle }
            }
            if (position == dataList.lastIndex) {
                holder.tvDesc1.visibility = View.GONE
            } else {
                holder.tvDesc1.visibility = View.VISIBLE
            }

        }
    }

    private fun updateViewHolder2(holder: ViewHolder2, position: Int) {

    }

    /**
     * Stores the listener and replaces any earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
