package com.quavorio.webview.models.cam

/**
 * Await session start.
 *
 */
suspend fun CamV5HybridViewModel.awaitSessionStart() {
    // Only delegates to awaitSession; callers suspend for as long as it does.
    awaitSession()
}
