/*
 * Suspends the caller until a PartyBox OTA fetch task reports its remote update model, using
 * OtaFetchStatusCallback to resume with the result.
 */
package com.quavorio

import android.app.Activity
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun fetchFirmwareModel(
    productId: String,
    deviceFirmwareVersion: String,
    activity: Activity
): RemoteUpdateModel? = suspendCancellableCoroutine { continuation ->
    val task = PartyBoxDeviceOtaFetchTask(
        productId, "99.99.99", deviceFirmwareVersion,
        OtaFetchStatusCallback(continuation)
    )
    // The coroutine stays suspended after this call until the task's onCompletion resumes the
    // continuation.
    task.execute(activity)
}
