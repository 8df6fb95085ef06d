/*
 * Suspends while making an insecure GATT connection to the dialog's device, and returns the
 * connect helper's Boolean result.
 */
package com.quavorio.oobe.wifi.flow

import com.quavorio.connect.syncInsecureGattConnectWithTimeout

suspend fun SetupWifiFlow.gattConnectRst(): Boolean {
    val device = dialog.device
    val context = vm.weakActivity.get()

    return device.syncInsecureGattConnectWithTimeout(context, 0)
}
