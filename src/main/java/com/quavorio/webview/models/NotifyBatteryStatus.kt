/*
 * Battery status changes reuse notifyDeviceInfo instead of a battery-specific notification.
 */
package com.quavorio.webview.models

fun OneHybridViewModel.notifyBatteryStatus() {
    notifyDeviceInfo()
}
