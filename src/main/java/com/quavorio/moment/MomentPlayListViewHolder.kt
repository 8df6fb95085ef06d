/*
 * Holds a music item binding and shows a moment, possibly null, through its self variable.
 */
package com.quavorio.moment

import com.quavorio.bar.app.databinding.ItemLayoutMomentMusicBinding

class MomentPlayListViewHolder(private val binding: ItemLayoutMomentMusicBinding) : AbsMomentViewHolder(binding) {
    override fun setMoment(moment: EnumMoment?) {
        binding.self = moment
    }
}
