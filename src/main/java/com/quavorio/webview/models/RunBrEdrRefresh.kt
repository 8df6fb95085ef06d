package com.quavorio.webview.models

/**
 * Refresh after a BR/EDR status change.
 */
internal suspend fun PortableV5HybridViewModel.runBrEdrRefresh() {
    // All the BR/EDR refresh work happens in refreshBrEdrStatus.
    refreshBrEdrStatus()
}
