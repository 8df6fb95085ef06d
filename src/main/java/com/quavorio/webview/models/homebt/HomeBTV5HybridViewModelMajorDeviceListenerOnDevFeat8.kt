/*
 * Handles the major device's LLS connection status. Both branches set loading first. An off status
 * rereads the party channel type, while an on status caches the device and refreshes the secondary
 * devices.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

private suspend fun HomeBTV5HybridViewModel.MajorDeviceListener.onDevFeat8(
    model: HomeBTV5HybridViewModel,
    llsConnectionStatus: V5LLSConnectionStatus
) {
    if (!llsConnectionStatus.isOn) {
        model.setLoading()
        device.readFeatures(
            arrayOf(V5DevInfoFeatID.PartyChannelType),
            device.deviceState
        )
    } else {
        LocalCacheAdapter.saveDevice(device, device.deviceId)
        model.setLoading()
        model.refreshSecondaryDevices()
    }
}
