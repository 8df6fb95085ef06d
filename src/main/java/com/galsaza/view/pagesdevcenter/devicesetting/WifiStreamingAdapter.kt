/*
 * Binds a list of StreamServiceInfo items to RecyclerView rows that all inflate the same item
 * layout. onBindViewHolder sets the icon and name, shows or collapses the subtitle, and swaps the
 * right-hand text and image according to isSelected. Taps on the row, the right text or the right
 * image all go to the single listener registered through setOnItemClickListener. Until a listener
 * is set, taps do nothing. The list is read directly on each bind, so getItemCount and binding
 * always see the same list object.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

class WifiStreamingAdapter(
    private val context: Context,
    private var dataList: List<StreamServiceInfo>
) : RecyclerView.Adapter<WifiStreamingAdapter.ViewHolder>() {

    companion object {
        /**
         * This is used as the tag for the bind logging below.
         */
        val TAG = WifiStreamingAdapter::class.simpleName
    }

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_learn_more_stream_service, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val streamServiceInfo = dataList[position]
        LogsUtil.d(TAG, "onBindViewHolder streamServiceInfo: $streamServiceInfo")

        holder.ivItemImageLeft.setImageResource(streamServiceInfo.streamServiceIconRes)

        // The name is only written when it is non-null, so a recycled row with a null name keeps
        // the text it had before.
        streamServiceInfo.streamServiceName?.let {
            holder.tvItemName.text = it
        }

        // The subtitle uses GONE rather than INVISIBLE when it is null, so the row collapses the
        // empty space.
        streamServiceInfo.streamServiceNameSub?.let {
            holder.tvItemNameSub.text = it
            holder.tvItemNameSub.visibility = View.VISIBLE
        } ?: run {
            holder.tvItemNameSub.visibility = View.GONE
        }

        val isSelected = streamServiceInfo.isSelected
        // Exactly one of the two right-hand views is visible: a selected item shows the text, and
        // an unselected one shows the image.
        holder.tvItemRight.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.ivItemImageRight.visibility = if (isSelected) View.GONE else View.VISIBLE

        // 设置点击事件
        holder.itemRootLayout.setOnClickListener {
            // All three click targets pass the same position and item, which are captured when
            // this row was bound.
            onItemClickListener?.onItemClick(it, position, streamServiceInfo)
        }
        holder.tvItemRight.setOnClickListener {
            onItemClickListener?.onItemClick(it, position, streamServiceInfo)
        }
        holder.ivItemImageRight.setOnClickListener {
            onItemClickListener?.onItemClick(it, position, streamServiceInfo)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, itemData: StreamServiceInfo)
    }

    /**
     * Each view is looked up once per inflated row. The layout must contain all six ids, because a
     * missing one makes findViewById return null into a non-null property and throws.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRootLayout: ConstraintLayout = itemView.findViewById(R.id.item_root_layout)
        var ivItemImageLeft: ImageView = itemView.findViewById(R.id.iv_item_left)
        var ivItemImageRight: ImageView = itemView.findViewById(R.id.iv_item_right)
        var tvItemName: TextView = itemView.findViewById(R.id.tv_item_name)
        var tvItemNameSub: TextView = itemView.findViewById(R.id.tv_item_name_sub)
        var tvItemRight: TextView = itemView.findViewById(R.id.tv_item_right)
    }
}
