/*
 * Resolves a deferred with the first master control EQ info a device reports, then detaches from
 * that device.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5MasterControlEQInfo

import kotlinx.coroutines.CompletableDeferred

/** Completes [completer] with the first master control EQ info reported by [device], then stops listening. */
class MasterControlEqInfoListener(
    private val device: V5BaseDevice<*>,
    private val completer:
        CompletableDeferred<
            @JvmSuppressWildcards
            V5MasterControlEQInfo,
        >,
) : IV5GattListener {
    override fun onDevFeat(
        devInfoMap:
            Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean,
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // isNotify is not checked, so a report can complete the deferred whether or not it arrived
        // as a notification.
        val wrap = devInfoMap.entries.find { it.value is V5MasterControlEQInfo }?.value
        (wrap as? V5MasterControlEQInfo)?.let {
            // Unregistering comes first to stop further reports; a later complete call on an
            // already completed deferred would only return false.
            device.unregisterDeviceListener(this)
            completer.complete(it)
        }
    }
}
