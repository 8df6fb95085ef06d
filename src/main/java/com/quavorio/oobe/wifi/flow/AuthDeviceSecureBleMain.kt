/*
 * Switches the setup dialog UI to MAIN, whose scanAPList flag is true.
 */
package com.quavorio.oobe.wifi.flow

fun SetupWifiFlow.authDeviceSecureBleMain() {
    dialog.updateSetupWifiUIStatus(SetupWifiUIState.MAIN)
}
