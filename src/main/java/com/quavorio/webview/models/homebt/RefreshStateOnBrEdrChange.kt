/*
 * Forwards directly to refreshState and does no other work of its own.
 */
package com.quavorio.webview.models.homebt

fun HomeBTV5HybridViewModel.refreshStateOnBrEdrChange() {
    refreshState()
}
