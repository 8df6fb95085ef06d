/*
 * Waits on a device connection for the lighting sunset mode payload and delivers it through a
 * deferred value. Each incoming batch is scanned, and the first one holding a sunset mode payload
 * ends the wait and removes the listener.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [completer] with the first [V5LightingSunsetMode] received and unregisters itself.
 */
private class SunsetModeInfoListener(
    private val device: DeviceConnection,
    private val completer: CompletableDeferred<V5LightingSunsetMode>,
) : V5DeviceListener {

    override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, out IV5Payload>, isNotify: Boolean) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // If several entries held this type, only the first in the map's iteration order would be
        // used. The feature ID key is never read.
        devInfoMap.entries.firstOrNull { it.value is V5LightingSunsetMode }
            ?.let { it.value as V5LightingSunsetMode }
            ?.also { sunset ->
                device.unregisterDeviceListener(this)
                completer.complete(sunset)
            }
    }
}
