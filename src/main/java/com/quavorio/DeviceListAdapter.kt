/*
 * Turns the view model's devices into debug item rows and gives each row binding the activity, the
 * view model and the device at its position. The starting data is the current devices value, which
 * may be null. Diffing uses BaseDeviceDiffUtilCallbackImpl.
 */
package com.quavorio

import androidx.recyclerview.widget.DiffUtil
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutDebugDeviceItemBinding
import com.quavorio.discover.bean.BaseDevice

class DeviceListAdapter(private val activity: DebugActivity, private val viewModel: DebugActivityViewModel) :
    BaseAdapter<LayoutDebugDeviceItemBinding, BaseDevice<*, *, *, *, *, *>>(viewModel.devices.value) {
    override fun bind(binding: LayoutDebugDeviceItemBinding, position: Int) {
        with(binding) {
            this.activity = this@DeviceListAdapter.activity
            this.viewModel = this@DeviceListAdapter.viewModel
            // getOrNull yields null when the data is null or the position is out of range.
            this.device = data?.getOrNull(position)
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun diffUtilCallbackImpl(oldList: List<BaseDevice<*, *, *, *, *, *>>, newList: List<BaseDevice<*, *, *, *, *, *>>): DiffUtil.Callback {
        return BaseDeviceDiffUtilCallbackImpl(oldList, newList)
    }

    private val layoutId = R.layout.layout_debug_device_item
}
