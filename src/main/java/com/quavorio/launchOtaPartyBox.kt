/*
 * Connects to a PartyBox device and makes sure its firmware version is known. It then looks up a
 * remote update on the API dispatcher and opens the OTA page when one is available; otherwise it
 * posts "OTA Unavailable".
 */
package com.quavorio

import android.app.Activity
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.thread.DISPATCHER_API
import kotlinx.coroutines.withContext

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun launchOtaPartyBox(
    device: PartyBoxDevice,
    activity: Activity,
    viewModel: DashboardDialogViewModel,
    remoteUpdater: String,
) {
    val connected = device.syncInsecureGattConnectWithTimeout(activity)
    // Only an explicit false ends the flow here.
    if (connected == false) return
    // The version is queried over BLE only when the device has none; the value is read again
    // below.
    if (device.firmwareVersion.isNullOrBlank()) {
        val bleProtocol = device.getBLEProtocol()
        val newFirmware =
            device.syncGetFirmwareVersionWithTimeout(protocol = bleProtocol)
        if (newFirmware == false) return
    }
    val partyPID = device.firmwareVersion
    // This stops the flow if the version is still missing after the query.
    if (partyPID.isNullOrBlank()) return
    // check remote version first
    val result = withContext(DISPATCHER_API) {
        // remoteUpdater is passed as the product id and the device's firmwareVersion as the
        // current version.
        fetchOtaModelWithTimeout(remoteUpdater, partyPID, activity)
    }
    // A null model and a model that reports no update both lead to the unavailable message.
    if (result?.isUpdateAvailable() == true) {
        PartyBoxOtaActivity.launchOtaPage(
            activity, null, device, result, false
        )
    } else {
        viewModel._commandSendStatusDisplay.value = "OTA Unavailable"
    }
}
