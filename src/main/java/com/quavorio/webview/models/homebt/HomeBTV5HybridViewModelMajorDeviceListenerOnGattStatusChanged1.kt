/*
 * Responds to a GATT status change by refreshing the view model's state.
 */
package com.quavorio.webview.models.homebt

private suspend fun HomeBTV5HybridViewModel.onGattStatusChanged1() {
    refreshState()
}
