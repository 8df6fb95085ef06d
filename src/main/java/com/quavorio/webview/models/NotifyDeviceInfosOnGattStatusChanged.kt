/*
 * Forwards the GATT status change to notifyDeviceInfos with no extra work.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyDeviceInfosOnGattStatusChanged() {
    notifyDeviceInfos()
}
