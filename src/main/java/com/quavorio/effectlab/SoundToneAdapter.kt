/*
 * Sizes each sound-tone item to half the recycler view's height less a margin, shows its drawable
 * from the activity's array, sends taps to the activity by position and copies touch state onto
 * the root layout's pressed state. The height comes from the last value given to
 * setRecyclerViewHeight, so it should be set before items bind.
 */
package com.quavorio.effectlab

import android.view.MotionEvent
import com.quavorio.BaseItemAdapter
import com.quavorio.BaseViewHolder
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.RecyclerItemSoundToneBinding
import com.quavorio.hkone.ScreenUtil
import com.quavorio.utils.ViewUtils

class SoundToneAdapter(private val activity: EffectLabActivity) :
    BaseItemAdapter<RecyclerItemSoundToneBinding>(activity.soundToneDrawableArray) {
    /**
     * Pixel height of the recycler view; stays 0 until setRecyclerViewHeight is called.
     */
    private var recyclerViewHeight = 0
    override fun getLayoutId(): Int = R.layout.recycler_item_sound_tone

    override fun bind(binding: RecyclerItemSoundToneBinding, position: Int) {
        binding.position = position
        binding.activity = activity
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecyclerItemSoundToneBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // 9dp in pixels; e.g. with a height of 400 and a margin of 27, each item gets (400 - 27) /
        // 2 = 186 by integer division.
        val dp5 = ScreenUtil.dip2px(activity.applicationContext, 9f)
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            height = (recyclerViewHeight - dp5) / 2
        }

        // The image is set only when the data list is non-null.
        data?.get(position)?.let {
            holder.binding.ivItemImage.setImageResource(it)
        }

        holder.binding.rootLayout.setOnClickListener {
            activity.onSoundToneItemClick(position)
        }

        holder.itemView.setOnTouchListener { v, event ->
            when (event.action) {
                // The listener sits on itemView, so the root layout's pressed state is driven
                // here; MOVE keeps it pressed until UP or CANCEL clears it.
                MotionEvent.ACTION_DOWN -> {
                    holder.binding.rootLayout.isPressed = true
                }
                MotionEvent.ACTION_CANCEL -> {
                    holder.binding.rootLayout.isPressed = false
                }
                MotionEvent.ACTION_UP -> {
                    holder.binding.rootLayout.isPressed = false
                }
                MotionEvent.ACTION_MOVE -> {
                    holder.binding.rootLayout.isPressed = true
                }
            }
            // Haptic feedback fires once when the touch goes down. Returning false leaves
            // the event unconsumed, so normal click handling still follows.
            if (event.action == MotionEvent.ACTION_DOWN) ViewUtils.doPerformHapticFeedback(v)
            false
        }
    }

    fun setRecyclerViewHeight(height: Int) {
        recyclerViewHeight = height
    }
}
