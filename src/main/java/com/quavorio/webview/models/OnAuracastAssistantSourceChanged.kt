/*
 * Refreshes state, then reports the current device as updated and then refreshed.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.onAuracastAssistantSourceChanged() {
    refreshState()
    onDeviceUpdated(currentDevice())
    onDeviceRefreshed(currentDevice())
}
