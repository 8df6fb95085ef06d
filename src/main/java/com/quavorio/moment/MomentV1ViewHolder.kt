/*
 * Shows a moment, which may be null, in the V1 item layout through its self variable.
 */
package com.quavorio.moment

import com.quavorio.bar.app.databinding.ItemLayoutMomentV1Binding

class MomentV1ViewHolder(private val binding: ItemLayoutMomentV1Binding) : AbsMomentViewHolder(binding) {
    override fun setMoment(moment: EnumMoment?) {
        binding.self = moment
    }
}
