/*
 * Suspending wrapper that launches the model's light state fetch job.
 */
package com.quavorio.webview.models.luxury

internal suspend fun startLightStateFetch(model: LuxuryV5HybridViewModel) {
    model.launchLightStateFetchJob()
}
