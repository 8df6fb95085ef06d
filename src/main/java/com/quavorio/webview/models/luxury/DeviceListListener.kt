/*
 * Rebinds the view model when the discovery layer reports a device it already tracks under a new
 * MAC address. An update counts only if it is a DeviceInfo2 whose deviceId equals the view model's
 * current device. The old session listener is detached from the old object, the new object becomes
 * the view model's device, and a fresh MajorDeviceListener is stored in sessions and registered on
 * it.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.DeviceListener
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceInfo2

class DeviceListListener(
    private val viewModel: LuxuryV5HybridViewModel
) : DeviceListener {

    override fun onDeviceUpdated(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceUpdated(device)
        val currenDevice = viewModel.device

        if (device is DeviceInfo2
            && currenDevice.deviceId == device.deviceId
        ) {
            val newDevice = device
            // A matching ID with an unchanged MAC address leaves the view model, sessions and
            // listeners as they are.
            if (currenDevice.macAddress != newDevice.macAddress) {
                val address = currenDevice.deviceId
                if (address != null) {
                    // The session key stays the deviceId, so the new entry replaces the old one
                    // under the same key. If no entry existed, nothing is unregistered, but the
                    // new listener is still registered.
                    val oldEntry = viewModel.sessions.remove(address)
                    if (oldEntry != null) {
                        currenDevice.unregisterDeviceListener(oldEntry.listener)
                    }

                    viewModel.setDevice(newDevice)
                    val newListener = viewModel.MajorDeviceListener(newDevice)
                    viewModel.sessions[address] = LuxuryV5HybridViewModel.ListenerEntry(newDevice, newListener)
                    newDevice.registerDeviceListener(newListener)
                }
            }
        }
    }
}
