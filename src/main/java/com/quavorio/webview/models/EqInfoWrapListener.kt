/*
 * Listens for device feature reports and resolves a deferred with the first EQ info wrap it sees,
 * then unregisters itself from the device.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap

import kotlinx.coroutines.CompletableDeferred

/** Completes [completer] with the first EQ info wrap reported by [device], then stops listening. */
class EqInfoWrapListener(
    private val device: V5BaseDevice<*>,
    private val completer:
        CompletableDeferred<
            @JvmSuppressWildcards
            V5EqInfoWrap,
        >,
) : IV5GattListener {
    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean,
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // If several entries match, map iteration order decides which one wins; with no match,
        // nothing happens and the listener stays registered for later reports.
        val wrap = devInfoMap.entries.find { it.value is V5EqInfoWrap }?.value
        (wrap as? V5EqInfoWrap)?.let {
            device.unregisterDeviceListener(this)
            // complete returns false and changes nothing if the deferred was already completed.
            completer.complete(it)
        }
    }
}
