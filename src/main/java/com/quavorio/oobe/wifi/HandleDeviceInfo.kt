/*
 * When new device info arrives, re-runs the up-to-date check and its notification.
 */
package com.quavorio.oobe.wifi

internal fun WiFiOOBEViewModelEventsListener.handleDeviceInfo() {
    checkAndNotifyUpToDate()
}
