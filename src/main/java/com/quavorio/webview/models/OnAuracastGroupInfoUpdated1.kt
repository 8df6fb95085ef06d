/*
 * Resyncs device status after an Auracast group update and then notifies listeners. Products whose
 * pid is not in the instant-sync set wait two seconds first, and the device role is logged before
 * the sync.
 */
package com.quavorio.webview.models

import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.log.Logger
import kotlinx.coroutines.delay

suspend fun PortableHybridViewModel.onAuracastGroupInfoUpdated1() {
    // Other products wait before the status is synced
    if (!ProductCatalog.isInstantSyncPid(getCurrentDevice()?.pid)) {
        delay(2000)
    }
    Logger.log("PortableHybridViewModel") {
        "role == ${getCurrentDevice()?.role}"
    }
    runSyncDeviceStatus()
    notifyDeviceStatusChanged()
}
