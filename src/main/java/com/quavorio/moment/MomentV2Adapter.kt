/*
 * Builds V2 item holders for BaseMomentAdapter, inflating each binding detached from the parent
 * and handing it the activity and view model.
 */
package com.quavorio.moment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavorio.bar.app.databinding.ItemLayoutMomentV2Binding

class MomentV2Adapter(activity: MomentActivity, viewModel: MomentViewModel, _moments: List<EnumMoment>) :
    BaseMomentAdapter(activity, viewModel, _moments) {
    override fun createMomentViewHolder(parent: ViewGroup): AbsMomentViewHolder {
        return MomentV2ViewHolder(
            ItemLayoutMomentV2Binding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                it.activity = activity
                it.viewModel = viewModel
                // Lets LiveData bound in the layout update with the activity's lifecycle.
                it.lifecycleOwner = activity
            })
    }
}
