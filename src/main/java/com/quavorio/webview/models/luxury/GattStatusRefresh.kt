/*
 * Calls refreshDeviceState on the model and does nothing else.
 */
package com.quavorio.webview.models.luxury

/**
 * Delegates to [LuxuryV5HybridViewModel.refreshDeviceState].
 */
internal fun LuxuryV5HybridViewModel.gattStatusRefresh() {
    refreshDeviceState()
}
