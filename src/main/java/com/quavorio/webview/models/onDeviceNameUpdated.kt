/*
 * Re-sends all device infos so the webview picks up the new name.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onDeviceNameUpdated() {
    notifyDeviceInfos()
}
