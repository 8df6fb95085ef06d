/*
 * Completes a suspended stereo-group request once the device reports the wanted
 * PartyConnectStatus, and resumes it with true. The base listener gets false as its error result,
 * with Gen3GroupStereoErrorFilter and the timeout also passed up.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class Gen3GroupStereoListener(
    private val device: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    private val targetPartyConnectStatus: PartyConnectStatus,
    handleErrorFunc: (Exception) -> Boolean = Gen3GroupStereoErrorFilter,
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = device,
    continuation = continuation,
    errorResult = false,
    matcher = handleErrorFunc,
    protocol = timeout,
) {

    override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
        // Any other status leaves the listener registered, so it keeps waiting for the next status
        // change.
        if (targetPartyConnectStatus == status) {
            device.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
