/*
 * Removes an offline device from the device list, the unAuth list and the BLE connect queue, then
 * hands it to the offline handler for its concrete type.
 */
package com.quavorio.product.list

import com.quavorio.remove
import com.quavorio.log.Logger
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device

private suspend fun MyProductsViewModel.handleDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
    _devices.remove(device)
    _unAuthDevices.remove(device)
    // The log line is written only when the device was actually waiting in the queue.
    if (bleConnectQueue.remove(device)) {
        Logger.d("MyProductsViewModel", "onDeviceOffline() >>> pop device[${device.uuid}] pid[${device.pid}] from BLE connect queue")
    }
    // Branches are tested in order, so only the first matching type's handler runs; other types
    // get none.
    when (device) {
        is OneDevice -> onOneDeviceOffline(device)
        is PartyBoxDevice -> onPartyBoxDeviceOffline(device)
        is PartyLightDevice -> onPartyLightDeviceOffline(device)
        is V5Device -> onPartyBandDeviceOffline(device)
        else -> Unit
    }
}
