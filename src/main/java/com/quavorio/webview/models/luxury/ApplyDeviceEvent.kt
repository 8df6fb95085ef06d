package com.quavorio.webview.models.luxury

/** Rebuilds the model state from the listener's device and resyncs. */
internal fun applyDeviceEvent(
    model: LuxuryV5HybridViewModel,
    listener: LuxuryV5HybridViewModel.MajorDeviceListener,
) {
    // The state is replaced before the resync runs, so the resync follows the update.
    model.updateState(DeviceEventListener.updateWithDevice(model.state, listener.device))
    model.applyResync()
}
