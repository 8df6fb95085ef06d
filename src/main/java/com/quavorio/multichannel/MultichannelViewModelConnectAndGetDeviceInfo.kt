/*
 * Returns a device's info, opening an insecure GATT connection first unless the device equals
 * findGO() and is already GATT connected. A failed connection is logged, and if the BLE disconnect
 * reason is 5, an unpair dialog is shown on the fast main dispatcher. The info request runs after
 * the connection attempt whether or not it succeeded.
 */
package com.quavorio.multichannel

import androidx.fragment.app.FragmentActivity

import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.connect.syncGetDeviceInfoWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.oobe.UnpairBtDialog
import com.quavorio.thread.DISPATCHER_FAST_MAIN

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun MultichannelViewModel.connectAndGetDeviceInfo(
    item: OneDevice,
    activity: FragmentActivity
): DeviceInfo? = coroutineScope {

    //already connected, just get the device info
    if (item == findGO() && item.isGattConnected()) {
        return@coroutineScope item.syncGetDeviceInfoWithTimeout("MultichannelViewModel")
    }

    //not connected, do gatt connection
    val connected = item.syncInsecureGattConnectWithTimeout(activity.applicationContext)
    if (!connected) {
        Logger.w("MultichannelViewModel", "connectAndGetDeviceInfo>>> fail to connect Gatt")

        // disconnect reason 5: ask the user to unpair the stale bond
        if (item.bleDevice?.disconnectReason == 5) {
            // This launch is a child of coroutineScope, so the function does not return until the
            // dialog block has finished.
            launch(DISPATCHER_FAST_MAIN) {
                val dialog = UnpairBtDialog(activity, item)
                dialog.show()
            }
        }
    }

    // A null result here is what the caller treats as failure.
    item.syncGetDeviceInfoWithTimeout("MultichannelViewModel")
}
