/*
 * Handles a device-changed event for the view model's current device. Only a HomeBTV5Device with
 * the same deviceId but a different macAddress gets through. It then swaps in the new device and
 * rebuilds the session entry under the same key.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.DeviceListener
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.HomeBTV5Device

internal class DeviceDiscoveryListener(private val viewModel: HomeBTV5HybridViewModel) :
    DeviceListener {
    override fun onDeviceChanged(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceChanged(device)
        val oldDevice = viewModel.device
        if (!(device is HomeBTV5Device) || oldDevice.deviceId != device.deviceId) return
        if (oldDevice.macAddress == device.macAddress) return
        val key = oldDevice.deviceId ?: return
        // The removed entry's listener becomes the old device's connection listener before the
        // entry is replaced.
        viewModel.sessionMap.remove(key)
            ?.let { oldDevice.setConnectionListener(it.listener) }
        viewModel.device = device
        val majorDeviceListener = viewModel.MajorDeviceListener(device)
        viewModel.sessionMap[key] = HomeBTV5HybridViewModel.DeviceEventListener(
            device, majorDeviceListener
        )
        device.setMajorDeviceListener(majorDeviceListener)
    }
}
