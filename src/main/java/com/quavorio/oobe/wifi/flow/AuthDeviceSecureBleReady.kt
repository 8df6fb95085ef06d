/*
 * Switches the setup dialog UI to READY, whose scanAPList flag is false.
 */
package com.quavorio.oobe.wifi.flow

fun SetupWifiFlow.authDeviceSecureBleReady() {
    dialog.updateSetupWifiUIStatus(SetupWifiUIState.READY)
}
