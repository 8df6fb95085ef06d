package com.quavorio.webview.models

/**
 * A GATT status change resends the full device info to the page; no panel is refreshed.
 */
internal suspend fun AbsPBProtocolHybridViewModel.handleGattStatusChanged() {
    notifyDeviceInfosOnGattStatusChanged()
}
