package com.quavorio

import android.content.Context
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGetMicInfoWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

private suspend fun executePartyBoxDeviceOtaFetchTask(
    context: Context,
    pid: String,
    firmwareVer: String,
): RemoteUpdateModel? = Tools.repeatWithTimeout(0, 30000L) {
    suspendCancellableCoroutine { cont ->
        PartyBoxDeviceOtaFetchTask(
            pid,
            if (!circleUpgrade) "2.5.4" else "99.99.99",
            firmwareVer,
            object : FirmwareUpdateStatus {
                override fun onSuccess(model: RemoteUpdateModel?) {
                    // Both callbacks check isActive so that a late or second callback, or one
                    // arriving after cancellation, never resumes the continuation twice.
                    if (cont.isActive) cont.resume(model)
                }

                override fun onFailed() {
                    // A failed fetch resumes with null, not an exception, so callers only have to
                    // check for null.
                    if (cont.isActive) cont.resume(null)
                }
            }
        ).execute(context)
    }
}

/**
 * Returns null when pid is blank, mic info cannot be obtained, or the remote fetch fails.
 */
suspend fun PartyBoxDevice.fetchPartyBoxMicRemoteUpdateModel(
    context: Context,
    logTag: String,
): RemoteUpdateModel? {
    val pid = this.pid
    val protocol = getBLEProtocol()
    if (pid.isNullOrBlank()) {
        Logger.e(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> missing pid")
        return null
    }

    Logger.d(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> try to fetch firmware version. protocol[$protocol]")

    // Connecting and querying happen only when no mic info is cached; cached info is reused as is.
    if (wirelessMicInfo == null) {
        // Connect over the device's transport first, then query the mic info
        withContext(DISPATCHER_DEFAULT) {
            when (protocol) {
                1 -> {
                    syncBrEdrConnectWithTimeout(this@fetchPartyBoxMicRemoteUpdateModel, context)
                }

                2 -> {
                    syncInsecureGattConnectWithTimeout(this@fetchPartyBoxMicRemoteUpdateModel, context)
                }
                else -> return@withContext
            }
            syncGetMicInfoWithTimeout(this@fetchPartyBoxMicRemoteUpdateModel, logTag, protocol)
        }
    }

    // Read again because the query above may have filled it in.
    val micInfo = wirelessMicInfo
    Logger.d(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> micInfo:\n$micInfo")

    if (micInfo == null) {
        Logger.w(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> missing mic info")
        return null
    }

    val result = withContext(DISPATCHER_API) {
        executePartyBoxMicOtaFetchTask(pid, micInfo.mic1Version, micInfo.mic2Version)
    }

    if (result != null) {
        Logger.i(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> fetch success. $result")
    } else {
        Logger.w(logTag, "fetchPartyBoxMicRemoteUpdateModel() >>> fetch fail")
    }

    return result
}
