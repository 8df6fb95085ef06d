/*
 * Resyncs device status on a GATT change, then notifies listeners.
 */
package com.quavorio.webview.models

fun PortableHybridViewModel.onGattStatusChanged3() {
    runSyncDeviceStatus()
    notifyDeviceStatusChanged()
}
