/*
 * Internal wrapper that forwards directly to the view model's startSession().
 */
package com.quavorio.webview.models.cam

internal fun CamV5HybridViewModel.startSessionAfterDevFeat() {
    startSession()
}
