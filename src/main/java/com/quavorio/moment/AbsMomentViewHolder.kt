/*
 * Base class for the moment-bar list's view holders, holding the two view-type codes that the
 * adapter returns and uses to pick a holder.
 */
package com.quavorio.moment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 @Description: 模式栏不同类型ViewHolder的共同父类
 */
abstract class AbsMomentViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         播放列表ViewHolder
         */
        const val VIEW_TYPE_PLAYLIST = 1

        /**
         各种模式ViewHolder
         */
        const val VIEW_TYPE_MOMENT = 2
    }

    /**
     * The adapter calls this on every bind, and passes null when the position is outside its list.
     */
    abstract fun setMoment(moment: EnumMoment?)
}
