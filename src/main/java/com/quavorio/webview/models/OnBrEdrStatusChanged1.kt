/*
 * Resyncs device status on a BR/EDR change, then notifies listeners.
 */
package com.quavorio.webview.models

fun PortableHybridViewModel.onBrEdrStatusChanged1() {
    runSyncDeviceStatus()
    notifyDeviceStatusChanged()
}
