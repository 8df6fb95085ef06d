/*
 * Suspends until awaitDeviceInfo returns and delegates all of its work to it.
 */
package com.quavorio.webview.models.homebt

suspend fun HomeBTV5HybridViewModel.observeDeviceInfo() {
    awaitDeviceInfo()
}
