/*
 * Shows one tile per drawable in the activity's DJ voice array and sends each tap back to the
 * activity by its position. Each tile is stretched to the list's height minus a small margin. The
 * activity supplies both the images and the click handling, so the adapter keeps no selection
 * state of its own. recyclerViewHeight must be set before items bind for tiles to size correctly.
 */
package com.quavorio.effectlab

import android.view.MotionEvent
import com.quavorio.BaseItemAdapter
import com.quavorio.BaseViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.RecyclerItemDjVoiceTitleBinding
import com.quavorio.hkone.ScreenUtil
import com.quavorio.utils.ViewUtils

class DjVoiceAdapter(private val activity: EffectLabActivity) :
    BaseItemAdapter<RecyclerItemDjVoiceTitleBinding>(activity.djVoiceDrawableArray) {
    /**
     * Stays 0 until the owner sets it; at 0 each item's height would come out as minus the margin.
     */
    var recyclerViewHeight: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.recycler_item_dj_voice_title
    }

    override fun bind(binding: RecyclerItemDjVoiceTitleBinding, position: Int) {
        binding.position = position
        binding.activity = activity
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecyclerItemDjVoiceTitleBinding>, position: Int) {
        val margin = ScreenUtil.dip2px(activity.applicationContext, 9f)
        // If the margin comes to 18 px, a 300 px list gives items 282 px tall.
        val imageHeigh = recyclerViewHeight - margin
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = imageHeigh
        holder.itemView.layoutParams = layoutParams
        // With null data no image is set on the tile.
        data?.let { data ->
            val image = data[position]
            holder.binding.ivItemImage.setImageResource(image)
        }
        holder.binding.rootLayout.setOnClickListener {
            activity.onDjVoiceItemClick(position)
        }

        // The pressed state is mirrored by hand on down, move, up and cancel, and haptic feedback
        // runs once when the touch goes down.
        holder.itemView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.binding.rootLayout.isPressed = true
                }

                MotionEvent.ACTION_UP -> {
                    holder.binding.rootLayout.isPressed = false
                }

                MotionEvent.ACTION_MOVE -> {
                    holder.binding.rootLayout.isPressed = true
                }

                MotionEvent.ACTION_CANCEL -> {
                    holder.binding.rootLayout.isPressed = false
                }
            }
            if (motionEvent.action == MotionEvent.ACTION_DOWN) ViewUtils.doPerformHapticFeedback(view)
            // Returning false leaves the event unconsumed, so normal touch handling still runs
            // after this listener.
            false
        }
    }
}
