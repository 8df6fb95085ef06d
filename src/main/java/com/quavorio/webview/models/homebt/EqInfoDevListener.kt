/*
 * Waits on a device connection for device-info reports and completes the given deferred with the
 * first EQ info payload it finds, after removing itself from the connection.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import kotlinx.coroutines.CompletableDeferred

class EqInfoDevListener(
    private val deviceConnection: DeviceConnection,
    private val completer : CompletableDeferred<V5EqInfoPortableWrap>
) :V5DeviceListener{
    /**
     * A report with no EQ payload changes nothing, so the listener stays registered and the
     * deferred stays pending.
     */
    override fun onDevInfoReceived(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevInfoReceived(devInfoMap, isNotify)
        // Stops listening once the first EQ info arrives and hands it to the waiting coroutine
        devInfoMap.values.firstOrNull { it is V5EqInfoPortableWrap }?.let {
            deviceConnection.unregisterDeviceListener(this)
            completer.complete(it as V5EqInfoPortableWrap)

        }
    }
}
