/*
 * Turns the mic firmware fetch callback into a coroutine result. The RemoteUpdateModel given to
 * onCompletion goes to the held continuation through Tools.safeResume.
 */
package com.quavorio

import com.quavorio.discover.util.Tools
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.RemoteUpdateModel
import kotlinx.coroutines.CancellableContinuation

class PartyBoxMicOtaFetchStatus(private val continuation: CancellableContinuation<RemoteUpdateModel?>): FirmwareUpdateStatus {
    override fun onCompletion(remoteUpdateModel: RemoteUpdateModel) {
        with(Tools) {
            continuation.safeResume(remoteUpdateModel)
        }
    }
}
