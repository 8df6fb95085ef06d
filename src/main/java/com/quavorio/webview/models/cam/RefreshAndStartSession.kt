/*
 * Refreshes the major device listener, then starts the model's session.
 */
package com.quavorio.webview.models.cam

internal fun CamV5HybridViewModel.MajorDeviceListener.refreshAndStartSession(model: CamV5HybridViewModel) {
    refreshListener()
    model.startSession()
}
