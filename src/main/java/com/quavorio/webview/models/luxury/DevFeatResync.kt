/*
 * Runs the model's resync step, applyResync, with no extra work.
 */
package com.quavorio.webview.models.luxury

/**
 * Delegates to [LuxuryV5HybridViewModel.applyResync].
 */
internal fun LuxuryV5HybridViewModel.devFeatResync() {
    applyResync()
}
