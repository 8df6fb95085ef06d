package com.quavorio.webview.models

import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device

/** Keeps the view model bound to its device when that device shows up under a new BLE address. */
class DeviceScanObserver(private val model: PartyBandHybridViewModel) : IHmDeviceObserver {
    /**
     * Moves the view model's device listener to [device] when it has the same UUID as the
     * current device but a different BLE address.
     *
     * @param device Device that came online or was updated.
     */
    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceOnlineOrUpdate(device)
        val oldDevice = model.device
        // Only a V5Device with the current UUID is considered; other devices are ignored.
        if (device is V5Device && oldDevice.uuid == device.uuid) {
            if (oldDevice.bleAddress != device.bleAddress) {
                // Must run before reassigning, since model.device then points at the new device
                // and the old registration would leak.
                oldDevice.unregisterDeviceListener(model.deviceListener)
                model.device = device
                device.registerDeviceListener(model.deviceListener)
            }
        }
    }
}
