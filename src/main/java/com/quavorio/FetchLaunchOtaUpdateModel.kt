/*
 * Turns a callback-based OTA fetch into a suspending call that yields the remote update model,
 * possibly null, inside Tools.repeatWithTimeout with a 60000 ms limit.
 */
package com.quavorio

import android.app.Activity
import com.quavorio.discover.util.Tools
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

private suspend fun fetchLaunchOtaUpdateModel(
    pid: String,
    firMwareVersion: Ref.ObjectRef<String>,
    activity: Activity
) =
    Tools.repeatWithTimeout(timeoutMills = 60000L) {
        // Suspends until onCompletion resumes it; the firmware version is read from the Ref when
        // this block runs, not when the function is called.
        suspendCancellableCoroutine<RemoteUpdateModel?> { continuation ->
            PartyBoxDeviceOtaFetchTask(
                pid,
                "99.99.99",
                firMwareVersion.element,
                object : FirmwareUpdateStatus {
                    override fun onCompletion(model: RemoteUpdateModel?) {
                        continuation.resume(model)
                    }
                }
            ).execute(activity)
        }
    }
