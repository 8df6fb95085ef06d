/*
 * Forwards the party connect status change to notifyDeviceInfos, nothing more.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.notifyDeviceInfosOnPartyConnectStatusChanged() {
    notifyDeviceInfos()
}
