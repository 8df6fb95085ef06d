package com.quavorio.webview.models.luxury

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus

/**
 * When the LLS connection is off, requests the party channel type; otherwise caches the
 * device's group id and refreshes the model state.
 */
internal suspend fun applyConnectionStatus(
    lls: V5LLSConnectionStatus,
    listener: LuxuryV5HybridViewModel.MajorDeviceListener,
    model: LuxuryV5HybridViewModel,
) {
    // A null isOn takes the else branch like true; only an explicit false reads the channel type.
    if (lls.isOn == false) {
        // This branch neither caches, updates state nor resyncs.
        listener.device.readFeatures(arrayOf(V5DevInfoFeatID.PartyChannelType), listener.device.connectionProtocol())
    } else {
        val sn = listener.device.partyGroupId()
        with(LocalCacheAdapter) {
            listener.device.cacheDeviceInfo(sn)
        }
        model.updateState(DeviceEventListener.updateWithDevice(model.state, listener.device))
        model.applyResync()
    }
}
