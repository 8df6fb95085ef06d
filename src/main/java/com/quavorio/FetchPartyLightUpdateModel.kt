/*
 * Suspends until a PartyBoxDeviceOtaFetchTask reports the remote update model for the given
 * product ID and firmware version, within Tools.repeatWithTimeout's 60000 ms limit.
 */
package com.quavorio

import android.content.Context
import com.quavorio.discover.util.Tools
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun fetchPartyLightUpdateModel(
    pid: String,
    firmwareVer: String,
    context: Context
) = Tools.repeatWithTimeout(timeoutMills = 60000L) {
    suspendCancellableCoroutine<RemoteUpdateModel?> { continuation ->
        PartyBoxDeviceOtaFetchTask(
            pid,
            "99.99.99",
            firmwareVer,
            object : FirmwareUpdateStatus {
                // The model may be null and is passed through as the result; a second callback
                // would make resume throw.
                override fun onCompletion(model: RemoteUpdateModel?) {
                    continuation.resume(model)
                }

            }
        ).execute(context)
    }
}
