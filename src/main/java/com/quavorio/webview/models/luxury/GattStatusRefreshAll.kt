package com.quavorio.webview.models.luxury

/**
 * Updates this listener's GATT status, then calls [LuxuryV5HybridViewModel.applyResync] on [model].
 */
internal fun LuxuryV5HybridViewModel.MajorDeviceListener.gattStatusRefreshAll(model: LuxuryV5HybridViewModel) {
    // The listener's GATT status is updated before the model resyncs, and both steps run on every
    // call.
    updateGattStatus()
    model.applyResync()
}
