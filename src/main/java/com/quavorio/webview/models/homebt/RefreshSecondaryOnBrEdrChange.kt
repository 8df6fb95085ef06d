/*
 * Calls updateDeviceState and then refreshSecondaryDevicesFor, with no error handling of its own.
 */
package com.quavorio.webview.models.homebt

fun HomeBTV5HybridViewModel.refreshSecondaryOnBrEdrChange() {
    updateDeviceState()
    refreshSecondaryDevicesFor()
}
