/*
 * When a network becomes available, refreshes the model's Wi-Fi SSID.
 */
package com.quavorio.oobe.wifi

internal fun WiFiOOBEViewModel.onNetworkAvailable() {
    updateWiFiSSID()
}
