package com.quavorio.webview.models.cam

/**
 * Reset session data.
 *
 */
internal suspend fun CamV5HybridViewModel.resetAfterBrEdrStatus() {
    // Only delegates to resetModel; nothing here restarts the session.
    resetModel()
}
