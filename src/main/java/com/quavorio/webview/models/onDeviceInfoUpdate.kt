/*
 * Re-sends device infos, then the party box feature set, on an info update.
 */
package com.quavorio.webview.models

suspend fun AbsPBProtocolHybridViewModel.onDeviceInfoUpdate() {
    notifyDeviceInfos()
    notifyPartyBoxFeature()
}
