package com.quavorio.connect

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import kotlinx.coroutines.CompletableDeferred

/**
 * A listener specifically designed to catch the V5LLSConnectionStatus report.
 */
internal class SecondaryLLSStatusListener(
    private val device: BaseDevice,
    private val completer: CompletableDeferred<V5LLSConnectionStatus>
) : V5DeviceListener {

    /**
     * Reports without an LLS connection status are ignored, so a later report can still complete
     * the wait.
     */
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        val llsPayload = devInfoMap.values.find { it is V5LLSConnectionStatus }
        if (llsPayload is V5LLSConnectionStatus) {
            // As in the primary listener, unregisterDeviceListener runs with this listener before complete receives the
            // payload.
            device.unregisterDeviceListener(this)
            completer.complete(llsPayload)
        }
    }
}
