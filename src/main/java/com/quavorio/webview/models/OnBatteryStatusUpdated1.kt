/*
 * Resyncs battery status, then notifies listeners that device status changed.
 */
package com.quavorio.webview.models

fun PortableHybridViewModel.onBatteryStatusUpdated1() {
    runSyncBatteryStatus()
    notifyDeviceStatusChanged()
}
