/*
 * Supplies pages for a RecyclerView-based pager, one page per drawable resource id in dataList,
 * each showing that image with the animation view hidden. Only the page at position 1 shows a
 * button area that leads to the Google Home app. Taps on it go to the listener registered through
 * setOnItemClickListener, along with the page position.
 */
package com.quavorio.multiroom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quavorio.bar.app.R

class MultiRoomViewPager2Adapter(private val context: Context, private val dataList: List<Int>) : RecyclerView.Adapter<MultiRoomViewPager2Adapter.ViewHolder>() {

    companion object {
        val TAG = MultiRoomViewPager2Adapter::class.simpleName
    }

    /**
     * This is null until setOnItemClickListener is called, so taps made before then are dropped.
     */
    private var onItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var lottieAnimationView: LottieAnimationView = itemView.findViewById(R.id.lottie_animation_view)
         var imageView: ImageView = itemView.findViewById(R.id.image_view)
        var layoutGoToGoogleApp: ConstraintLayout = itemView.findViewById(R.id.layout_go_to_google_app)
        var tvText: TextView = itemView.findViewById(R.id.tv_text)
    }

    // 项点击回调接口
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    // 设置项点击监听
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every page inflates the same layout, which must contain the four ids that ViewHolder
        // looks up. attachToRoot is false because the RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_layout_multi_room_view_pager_1, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        updateViewHolder1(holder, position)
    }

    private fun updateViewHolder1(holder: ViewHolder, position: Int) {
        // Holders are recycled, so visibility is reset on every bind instead of relying on the
        // inflated defaults.
        holder.lottieAnimationView.isVisible = false
        holder.imageView.isVisible = true
        // Each dataList entry is used as a drawable resource id, and the list index equals the
        // adapter position.
        holder.imageView.setImageResource(dataList[position])

        // 点击事件
        // 给跳转 Google Home 的布局设置点击事件
        holder.layoutGoToGoogleApp.setOnClickListener { v ->
            // 回调 OnItemClickListener 的 onItemClick
            onItemClickListener?.onItemClick(v, position)
        }
        // The click listener is set on every page, but only page 1 shows the area, so only it can
        // be tapped. The else branch hides it again on a holder that was earlier bound at position
        // 1.
        if (position == 1) {
            holder.layoutGoToGoogleApp.isVisible = true
            holder.tvText.text = holder.tvText.context.getString(R.string.go_to_google_home_app)
        } else {
            holder.layoutGoToGoogleApp.isVisible = false
        }
    }

    /**
     * The page count follows dataList, so an empty list gives no pages.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }
}
