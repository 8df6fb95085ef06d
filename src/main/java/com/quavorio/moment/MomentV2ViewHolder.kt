/*
 * Shows a moment, which may be null, in the V2 item layout through its self variable.
 */
package com.quavorio.moment

import com.quavorio.bar.app.databinding.ItemLayoutMomentV2Binding

class MomentV2ViewHolder(private val binding: ItemLayoutMomentV2Binding) : AbsMomentViewHolder(binding) {
    override fun setMoment(moment: EnumMoment?) {
        binding.self = moment
    }
}
