/*
 * Recycler adapter that lists the view model's nearby devices. Each row's layout is bound to its
 * device along with the activity and the view model. List updates are compared with a device diff
 * callback.
 */
package com.quavorio.partybox

import androidx.recyclerview.widget.DiffUtil

import com.quavorio.BaseAdapter
import com.quavorio.BaseDeviceDiffUtilCallbackImpl
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ListItemSelectDeviceToPairBinding
import com.quavorio.discover.bean.BaseDevice

class NearbyDevicesAdapter(private val activity: PartyBoxTwsActivity, private val viewModel: PartyBoxTwsViewModel) : BaseAdapter<ListItemSelectDeviceToPairBinding, BaseDevice<*, *, *, *, *, *>>(
    viewModel.nearbyDevices.value
) {
    override fun getLayoutId(): Int = R.layout.list_item_select_device_to_pair

    override fun bind(binding: ListItemSelectDeviceToPairBinding, position: Int) {
        // Reads the view model's current list directly. A null list or a position past its end
        // skips binding, leaving that row's earlier values in place.
        viewModel.nearbyDevices.value?.getOrNull(position)?.let { device ->
            binding.device = device
            binding.activity = activity
            binding.viewModel = viewModel
            // Lets LiveData expressions in the row follow the activity's lifecycle.
            binding.lifecycleOwner = activity
        }
    }

    override fun diffUtilCallbackImpl(
        oldList: List<BaseDevice<*, *, *, *, *, *>>,
        newList: List<BaseDevice<*, *, *, *, *, *>>
    ): DiffUtil.Callback = BaseDeviceDiffUtilCallbackImpl(oldList, newList)
}
