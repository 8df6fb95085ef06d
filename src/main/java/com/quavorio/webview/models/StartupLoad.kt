package com.quavorio.webview.models

/**
 * Startup: load the model's initial state.
 */
internal suspend fun PortableV5HybridViewModel.startupLoad() {
    // Startup does nothing but load the initial state.
    loadInitialState()
}
