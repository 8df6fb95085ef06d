/*
 * Once registered on a device as a V5DeviceListener, waits for the first feature report that
 * carries a V5AuracastAssistantGroupSelection. It then unregisters itself from that device and
 * resumes the waiting coroutine with that payload.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.Device
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** 
 * 监听组选择响应的监听器。
 * 收到 AuracastAssistantGroupSelection 后通过 continuation 返回。
 */
class AuracastGroupSelectionListener(
    private val device: Device,
    private val continuation: CancellableContinuation<V5AuracastAssistantGroupSelection>
) : V5DeviceListener {
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super.onDevFeat(devInfoMap, isNotify)
        // The match is by payload type, not by map key, so the first entry whose value is a group
        // selection wins. The isNotify flag is not checked, so both notifications and replies
        // qualify.
        val response = devInfoMap.entries.firstOrNull { it.value is V5AuracastAssistantGroupSelection }
            ?.value as? V5AuracastAssistantGroupSelection
        if (response != null) {
            // Detaching before resuming stops this listener from handling further reports, since
            // resuming the same continuation a second time would throw.
            device.removeListener(this)
            continuation.resume(response)
        }
    }
}
