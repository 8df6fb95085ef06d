/*
 * Re-sends all device infos whenever the BR/EDR status changes.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onBrEdrStatusChanged() {
    notifyDeviceInfos()
}
