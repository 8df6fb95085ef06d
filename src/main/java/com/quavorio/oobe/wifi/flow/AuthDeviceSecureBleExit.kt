/*
 * Ends the secure BLE authentication step by handing off entirely to onExit.
 */
package com.quavorio.oobe.wifi.flow

fun SetupWifiFlow.authDeviceSecureBleExit() {
    onExit()
}
