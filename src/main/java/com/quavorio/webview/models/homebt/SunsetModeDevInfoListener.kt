/*
 * Completes the given deferred with the first V5LightingSunsetMode found in a device info report,
 * which awaitDevInfo then returns. Reports without one are ignored and the listener stays
 * attached. Once a mode is found, the listener detaches itself before completing, so later reports
 * do not reach it.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import kotlinx.coroutines.CompletableDeferred

internal class SunsetModeDevInfoListener(
    private val deviceConnection: DeviceConnection,
    private val completer: CompletableDeferred<V5LightingSunsetMode>
) : V5DeviceListener {

    override fun onDevInfo(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfo(devInfoMap, isNotify)

        val sunsetMode = devInfoMap.entries
            .firstOrNull { it.value is V5LightingSunsetMode }
            ?.value as? V5LightingSunsetMode

        if (sunsetMode != null) {
            deviceConnection.removeListener(this)
            completer.complete(sunsetMode)
        }
    }
}
