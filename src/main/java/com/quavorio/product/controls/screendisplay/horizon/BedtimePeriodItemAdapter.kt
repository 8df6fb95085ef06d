/*
 * Shows a list of bedtime periods in a RecyclerView, one row per BedtimePeriodItemBean given to
 * the ListAdapter. DiffUtil matches rows by statusType and uses data-class equality to decide
 * which rows to rebind. Each bind formats the start and end times as HH:MM and styles the row as
 * active or dimmed from bedtimeStatus. It also wires three tap targets, and each one hands the
 * bean and an ItemClickType back to the bean's own onClick callback.
 */
package com.quavorio.product.controls.screendisplay.horizon

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ViewBedtimePeriodBinding

class BedtimePeriodItemAdapter : ListAdapter<BedtimePeriodItemBean, BedtimePeriodItemAdapter.ViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        const val TAG = "BedtimePeriodItemAdapter"

        /**
         * Rows keep their identity by statusType, so a bean whose times or status change under the
         * same statusType counts as the same row and is only rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BedtimePeriodItemBean>() {
            override fun areItemsTheSame(
                oldItem: BedtimePeriodItemBean,
                newItem: BedtimePeriodItemBean
            ): Boolean = oldItem.statusType == newItem.statusType

            // Data-class equality includes the onClick lambda, so beans rebuilt with new lambda
            // instances count as changed and are rebound even when their times and status match.
            override fun areContentsTheSame(
                oldItem: BedtimePeriodItemBean,
                newItem: BedtimePeriodItemBean
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTo(getItem(position), position)
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_bedtime_period, parent, false)
        ) {
        private val binding = ViewBedtimePeriodBinding.bind(itemView)

        /**
         * Lint's SetTextI18n warning is suppressed because the time strings below are built by
         * concatenation.
         */
        @SuppressLint("SetTextI18n")
        fun bindTo(model: BedtimePeriodItemBean, position: Int) {
            // Each part is zero-padded to two digits, so startHour 7 and startMin 5 show as 07:05.
            val startH = String.format("%02d", model.startHour)
            val startM = String.format("%02d", model.startMin)
            val endH = String.format("%02d", model.endHour)
            val endM = String.format("%02d", model.endMin)

            binding.tvBedtimeStart.text = "$startH:$startM"
            binding.tvBedtimeEnd.text = "$endH:$endM"

            // Only On makes the row active, and every other status gets the dimmed styling below.
            val isOn = model.bedtimeStatus == BedtimeStatus.On

            with(binding.rbSelect) {
                setImageResource(
                    if (isOn) R.drawable.svg_icon_security_selected
                    else R.drawable.svg_icon_security_unselected
                )
            }

            // Off rows draw both times and the dash at half opacity, while On rows stay fully
            // opaque.
            val alpha = if (isOn) 1.0f else 0.5f
            binding.tvBedtimeStart.alpha = alpha
            binding.tvBedtimeEnd.alpha = alpha
            binding.tvDash.alpha = alpha

            // Disabled views do not fire their click listeners, so while the row is off only the
            // selector icon reports taps.
            binding.tvBedtimeStart.isEnabled = isOn
            binding.tvBedtimeEnd.isEnabled = isOn

            // The times use fg_activate when on and the dash uses fg_primary, and both fall back
            // to fg_disabled when off.
            val textColor = ContextCompat.getColor(
                binding.root.context,
                if (isOn) R.color.fg_activate else R.color.fg_disabled
            )
            binding.tvBedtimeStart.setTextColor(textColor)
            binding.tvBedtimeEnd.setTextColor(textColor)

            val dashColor = ContextCompat.getColor(
                binding.root.context,
                if (isOn) R.color.fg_primary else R.color.fg_disabled
            )
            binding.tvDash.setTextColor(dashColor)

            // Listeners are set again on every bind, so a recycled holder calls back with the bean
            // it now shows. A null onClick makes taps do nothing.
            binding.rbSelect.setOnClickListener { model.onClick?.invoke(model, ItemClickType.Index) }
            binding.tvBedtimeStart.setOnClickListener { model.onClick?.invoke(model, ItemClickType.Start) }
            binding.tvBedtimeEnd.setOnClickListener { model.onClick?.invoke(model, ItemClickType.End) }
        }
    }
}
