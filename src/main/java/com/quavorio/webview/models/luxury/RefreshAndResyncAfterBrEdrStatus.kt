/*
 * Refreshes the listener, then applies the model's resync, in that order.
 */
package com.quavorio.webview.models.luxury

internal fun refreshAndResyncAfterBrEdrStatus(
    listener: LuxuryV5HybridViewModel.MajorDeviceListener,
    model: LuxuryV5HybridViewModel,
) {
    listener.refresh()
    model.applyResync()
}
