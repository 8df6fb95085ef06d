/*
 * Lists the nearby devices that the AuraCast add-speakers fragment can add, starting from the
 * fragment's current list. Each row is bound to the fragment, an optional activity and the
 * lifecycle owner. Diffing treats two devices as the same by Tools.sameDevice, and as unchanged
 * when their AuraCast off state, image path and name all match.
 */
package com.quavorio.auracast

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.quavorio.BaseMultiAdapter
import com.quavorio.deviceImgPath
import com.quavorio.getAuraCastOffState
import com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemAuracastNearbyDeviceBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools

class AuraCastNearbyDeviceAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: AuraCastAddSpeakersFragment,
    private val activity: AuraCastActivity?,
) : BaseMultiAdapter<BaseDevice<*, *, *, *, *, *>>(
    fragment.nearbyDevices.value
) {
    override fun layoutId(viewType: Int): Int {
        return R.layout.item_auracast_nearby_device
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // Rows whose binding is of another type get no data.
        if (binding !is ItemAuracastNearbyDeviceBinding) {
            return
        }
        binding.device = getOrNull(position)
        binding.fragment = fragment
        // May be null, since the constructor allows a missing activity.
        binding.activity = activity
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun viewType(position: Int): Int {
        return 0
    }

    override fun isSameItem(
        old: BaseDevice<*, *, *, *, *, *>,
        device: BaseDevice<*, *, *, *, *, *>
    ): Boolean {
        return Tools.sameDevice(old, device)
    }

    override fun isSameContent(
        old: BaseDevice<*, *, *, *, *, *>,
        device: BaseDevice<*, *, *, *, *, *>
    ): Boolean {
        // Both devices are judged against the fragment's connecting and connected lists as they
        // stand at diff time, so the two off states are computed from the same inputs.
        return old.getAuraCastOffState(
            fragment.connectingDevices.value,
            fragment.connectedDevices.value
        ) ==
                device.getAuraCastOffState(
                    fragment.connectingDevices.value,
                    fragment.connectedDevices.value
                )
                && old.deviceImgPath() == device.deviceImgPath()
                && old.deviceName == device.deviceName
    }
}
