/*
 * Reacts to an LLS connection status report. When it is off, the device is asked for its party
 * channel type. When it is on, the local cache is updated with the device address, device info is
 * rebuilt and the model is told of it.
 */
package com.quavorio.webview.models

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.models.PortableV5HybridViewModel.MajorDeviceListener

internal suspend fun MajorDeviceListener.handleLlsStatus(status: V5LLSConnectionStatus, model: PortableV5HybridViewModel) {
    if (!status.isOn) {
        // LLS off - request the party channel type
        device.requestDevInfoFeats(
            arrayOf(V5DevInfoFeatID.PartyChannelType),
            device.featRequestTarget()
        )
    } else {
        // LLS on - cache it and refresh device info
        with(LocalCacheAdapter) { device.updateLocalCache(device.btAddress) }
        val info = with(DeviceInfoBuilder) { device.buildDeviceInfo() }
        // The model gets the new info before the change notice, so anything reacting to the notice
        // sees current data.
        model.onDeviceInfoUpdated(info)
        model.notifyDeviceInfoChanged()
    }
}
