/*
 * Turns a one-shot firmware-status callback into a coroutine result by resuming the stored
 * continuation with the model it receives, which may be null.
 */
package com.quavorio

import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.RemoteUpdateModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OtaFetchStatusCallback(private val continuation: Continuation<RemoteUpdateModel?>) :
    FirmwareUpdateStatus {
    override fun onCompletion(firmwareFileModel: RemoteUpdateModel?) {
        // resume coroutine with a value provided by callback
        continuation.resume(firmwareFileModel)
    }
}
