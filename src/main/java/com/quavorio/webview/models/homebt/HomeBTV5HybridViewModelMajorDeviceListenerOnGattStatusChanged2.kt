/*
 * Sets the view model to loading, then refreshes its secondary devices.
 */
package com.quavorio.webview.models.homebt

private suspend fun HomeBTV5HybridViewModel.onGattStatusChanged2() {
    setLoading()
    refreshSecondaryDevices()
}
