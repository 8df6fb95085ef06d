/*
 * Refreshes the secondary device list without setting loading first.
 */
package com.quavorio.webview.models.homebt

private suspend fun HomeBTV5HybridViewModel.onDevFeat9() {
    refreshSecondaryDevices()
}
