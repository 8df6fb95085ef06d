/*
 * Drops an offline device from the device lists and the BLE connect queue, then runs the offline
 * handler that matches its concrete device type.
 */
package com.quavorio.product.list

import com.quavorio.remove
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger

private fun MyProductsViewModel.handleDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {

    _devices.remove(device)
    _unAuthDevices.remove(device)

    // The log is written only when remove reports true, meaning the device was in the queue.
    if (bleConnectQueue.remove(device)) {
        Logger.d("MyProductsViewModel", "onDeviceOffline() >>> pop device[${device.uuid}] pid[${device.pid}] from BLE connect queue")
    }

    // Any other BaseDevice subtype matches no branch and gets no type-specific handling.
    when (device) {
        is OneDevice -> onOneDeviceOffline(device)
        is PartyBoxDevice -> onPartyBoxDeviceOffline(device)
        is PartyLightDevice -> onPartyLightDeviceOffline(device)
        is V5Device -> onPartyBandDeviceOffline(device)
    }
}
