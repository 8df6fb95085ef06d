package com.quavorio.webview.models

/**
 * A GATT status change only redraws the UI; no panel is refreshed.
 */
internal suspend fun AbsPBProtocolHybridViewModel.handleGattStatusChanged() {
    updateUi()
}
