/*
 * Acts as a one-shot bridge from device callbacks to a suspended coroutine waiting for a
 * group-selection reply. It stays registered until a callback contains such a payload, then
 * detaches itself from the connection and resumes the continuation with it.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Listener to capture only AuracastAssistantGroupSelection responses.
 */
class GroupSelectionResponseListener(private val deviceConnection: DeviceConnection, private val continuation: CancellableContinuation<V5AuracastAssistantGroupSelection>) : V5DeviceListener {
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // Entry values are scanned by type instead of being looked up by key. The first matching
        // payload is taken, whatever its feature ID.
        val selectionResponse = devInfoMap.entries.firstOrNull { entry ->
            entry.value is V5AuracastAssistantGroupSelection
        }?.value as? V5AuracastAssistantGroupSelection
        // Callbacks without a selection payload are ignored, so the listener stays registered and
        // the continuation stays suspended.
        if (selectionResponse != null) {
            // Unregistering before resuming stops later callbacks from resuming the same
            // continuation again, which would throw an IllegalStateException.
            deviceConnection.unregisterDeviceListener(this)
            continuation.resume(selectionResponse)
        }
    }
}
