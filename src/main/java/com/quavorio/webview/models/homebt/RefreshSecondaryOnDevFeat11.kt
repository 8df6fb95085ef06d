/*
 * Runs updateDeviceState and then refreshSecondaryDevicesFor, matching refreshSecondaryOnDevFeat10
 * step for step.
 */
package com.quavorio.webview.models.homebt

fun HomeBTV5HybridViewModel.refreshSecondaryOnDevFeat11() {
    updateDeviceState()
    refreshSecondaryDevicesFor()
}
