/*
 * Connects the device's listener callbacks to a deferred value for the lighting effect list. Once
 * registered on a connection, it waits for a batch carrying that list, then detaches and hands the
 * list to whatever awaits the deferred.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [completer] with the first [V5LightingEffectInfoList] received and unregisters itself.
 */
private class LightingEffectInfoListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5LightingEffectInfoList>,
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, out IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        devInfoMap.entries.firstOrNull { it.value is V5LightingEffectInfoList }
            ?.let { it.value as V5LightingEffectInfoList }
            ?.also { info ->
                device.unregisterDeviceListener(this)
                // Unregistering comes first, so the listener is already detached when the deferred
                // resolves. A later complete call would return false and change nothing.
                completer.complete(info)
            }
    }
}
