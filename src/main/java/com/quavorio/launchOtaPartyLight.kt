/*
 * Checks a PartyLight device's known firmware version against the remote update service and opens
 * the PartyLight OTA page when an update exists. Unlike the PartyBox flow, it opens no GATT
 * connection and does not query the version first.
 */
package com.quavorio

import android.app.Activity
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.ota.partylight.PartyLightOtaActivity
import com.quavorio.thread.DISPATCHER_API
import kotlinx.coroutines.withContext

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun launchOtaPartyLight(
    device: PartyLightDevice,
    viewModel: DashboardDialogViewModel,
    activity: Activity,
    remoteUpdater: String,
) {
    val partyPID = device.firmwareVersion
    // Without a stored version there is nothing to compare, so the flow ends silently.
    if (partyPID.isNullOrBlank()) return
    // check remote version first
    val result = withContext(DISPATCHER_API) {
        fetchOtaModelWithTimeout(remoteUpdater, partyPID, activity)
    }
    if (result?.isUpdateAvailable() == true) {
        PartyLightOtaActivity.launchOtaPage(
            activity,
            remoteUpdater,
            result
        )
    } else {
        // This also runs when the fetch returns null.
        viewModel._commandSendStatusDisplay.value = "OTA Unavailable"
    }
}
