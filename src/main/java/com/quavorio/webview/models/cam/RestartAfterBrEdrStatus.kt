package com.quavorio.webview.models.cam

/**
 * Refresh the listener and start the session.
 *
 */
internal suspend fun CamV5HybridViewModel.MajorDeviceListener.restartAfterBrEdrStatus(
    model: CamV5HybridViewModel
) {
    // The listener is refreshed before the session starts on the given model.
    refreshListener()
    model.startSession()
}
