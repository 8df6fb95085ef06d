/*
 * Shared RecyclerView adapter for the moment bar, holding the current EnumMoment list. It builds
 * the holder for MOMENT_PLAYLIST entries itself and leaves the holder for every other entry to the
 * subclass. The list changes only through updateMoments, which diffs the old list against the new
 * one and sends item-level updates instead of a full refresh.
 */
package com.quavorio.moment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.databinding.ItemLayoutMomentMusicBinding
import com.quavorio.log.Logger

/**
 @Description: 模式栏适配器基类
 */
abstract class BaseMomentAdapter(
    protected val activity: MomentActivity,
    protected val viewModel: MomentViewModel,
    protected var _moments: List<EnumMoment>
) : RecyclerView.Adapter<AbsMomentViewHolder>() {

    val moments: List<EnumMoment> get() = _moments

    fun updateMoments(input: List<EnumMoment>) {
        // An empty input is ignored, so this method can never clear the list.
        if (input.isEmpty()) {
            return
        }
        val oldMoments = _moments

        Logger.d("MomentAdapter", "MOMENT_RELATE updateMoments oldList:$oldMoments")
        Logger.i("MomentAdapter", "MOMENT_RELATE updateMoments newList:$input")

        // The diff is worked out against the old list, and _moments is swapped before dispatch so
        // the RecyclerView sees the new size and items while it handles the notifications.
        val diffResult = DiffUtil.calculateDiff(MomentDiffUtilCallback(oldMoments, input))
        _moments = input
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list fall back to the moment view type.
        return if (_moments.getOrNull(position) == EnumMoment.MOMENT_PLAYLIST) {
            AbsMomentViewHolder.VIEW_TYPE_PLAYLIST
        } else {
            AbsMomentViewHolder.VIEW_TYPE_MOMENT
        }
    }

    abstract fun createMomentViewHolder(parent: ViewGroup): AbsMomentViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsMomentViewHolder {
        return if (viewType == AbsMomentViewHolder.VIEW_TYPE_PLAYLIST) {
            MomentPlayListViewHolder(
                ItemLayoutMomentMusicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    activity = this@BaseMomentAdapter.activity
                    viewModel = this@BaseMomentAdapter.viewModel
                    lifecycleOwner = this@BaseMomentAdapter.activity
                }
            )
        } else {
            createMomentViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: AbsMomentViewHolder, position: Int) {
        // For a position outside the list, this passes null to setMoment.
        holder.setMoment(_moments.getOrNull(position))
    }

    override fun getItemCount(): Int = _moments.size

    private class MomentDiffUtilCallback(
        private val oldList: List<EnumMoment>,
        private val newList: List<EnumMoment>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match by enum equality, and areContentsTheSame uses the same test, so matched
            // items never get a change update and are only moved, inserted or removed.
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
