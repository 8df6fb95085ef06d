/*
 * Shows the error screen that matches the device's BLE disconnect reason, and logs the choice.
 */
package com.quavorio.oobe.wifi.flow

import com.quavorio.log.Logger

fun SetupWifiFlow.authDeviceSecureBleNetworkError() {
    val device = dialog.device
    val reason = device.bleDevice?.disconnectReason
    // Only reason 5 gets its own screen. Any other code, or a null reason such as when bleDevice
    // is absent, uses the common error.
    val uiState = when (reason) {
        5 -> SetupWifiUIState.INSUFFICIENT_AUTHENTICATION
        else -> SetupWifiUIState.SET_NETWORK_ERROR_COMMON
    }

    Logger.w("SetupWifiFlow", "authDeviceSecureBle() >>> display network error UI reason:$reason,uiState:$uiState")
    dialog.updateSetupWifiUIStatus(uiState)

}
