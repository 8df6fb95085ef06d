/*
 * Supplies the pages of a looping OTA tutorial carousel. Each entry in dataList pairs a drawable
 * with a string resource, and the InfinityLoopAdapter base calls onBindViewHolder with one entry
 * and its position. The view holder then shows the image and the resolved title on the inflated
 * item layout.
 */
package com.quavorio.oobe.wifi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingGuideItemBinding

class OOBEOtaTutorialAdapter : InfinityLoopAdapter<Pair<Int, Int>, OOBEOtaTutorialAdapter.OOBEOtaTutorialViewHolder>() {


    /**
     * The list order is the page order. In each pair the first value is the image and the second
     * is the title text.
     */
    override val dataList = listOf(
        R.drawable.oobe_ota_guide_unlock_total_access to R.string.unlock_total_access,
        R.drawable.oobe_ota_guide_play_your_way to R.string.play_your_way,
        R.drawable.oobe_ota_guide_enhance_your_sound to R.string.enhance_your_sound,
        R.drawable.oobe_ota_guide_hear_it_everywhere to R.string.hear_it_everywhere,
        R.drawable.oobe_ota_guide_connect_across_platforms to R.string.connect_across_platforms,
        R.drawable.oobe_ota_guide_upgrade_for_free to R.string.upgrade_for_free
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OOBEOtaTutorialViewHolder {
        // Passing false leaves the view unattached, because RecyclerView adds item views to the
        // parent itself.
        val binding = LayoutOobeOtaPercentingGuideItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OOBEOtaTutorialViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: OOBEOtaTutorialViewHolder,
        data: Pair<Int, Int>,
        position: Int
    ) {
        holder.bind(data)
    }

    class OOBEOtaTutorialViewHolder(private val binding: LayoutOobeOtaPercentingGuideItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Pair<Int, Int>) {
            val (imageRes, titleRes) = data
            binding.ivGuideImage.setImageResource(imageRes)
            // The title is looked up through the item view's context, so it follows that context's
            // current locale.
            binding.tvGuideTitle.text = binding.root.context.getString(titleRes)
        }
    }
}
