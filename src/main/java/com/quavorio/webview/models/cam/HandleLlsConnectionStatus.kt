/*
 * Reacts to an LLS connection status from the major device: when it is off, the device is asked
 * for its party channel type; when it is on, the serial number is cached, device info is rebuilt
 * and then the session starts.
 */
package com.quavorio.webview.models.cam

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

/**
 * Handle LLS connection status.
 *
 */
internal suspend fun CamV5HybridViewModel.handleLlsConnectionStatus(
    status: V5LLSConnectionStatus,
    listener: CamV5HybridViewModel.MajorDeviceListener,
    model: CamV5HybridViewModel
) {
    if (!status.isOn) {
        listener.device.sendDevInfoFeatRequest(
            V5DevInfoFeatID.PartyChannelType,
            writeMode = listener.device.writeMode
        )
    } else {
        val device = listener.device
        LocalCacheAdapter.updateDeviceCache(
            device = device,
            serialDeviceName = device.serialNumber
        )
        // Device info is refreshed before startSession runs, the same order used in
        // refreshDeviceInfoAndSession.
        model.refreshDeviceInfo(DeviceInfoHelper.build(model.deviceInfoSource, listener.device))
        model.startSession()
    }
}
