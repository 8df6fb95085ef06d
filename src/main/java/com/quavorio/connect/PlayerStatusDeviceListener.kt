/*
 * Resumes a Unit continuation on the first player info update, and unregisters itself before
 * resuming. Unlike the other listeners it passes no log tag, and it hands its timeout to the base
 * class through the parameter named protocol.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools

import kotlinx.coroutines.CancellableContinuation

internal class PlayerStatusDeviceListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Unit>,
    timeout: Int
) : PartyBoxContinuationDeviceListener<Unit>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = Unit,
    matcher = PlayerStatusExceptionFilter,
    protocol = timeout
) {

    override fun onPlayerInfoUpdate() {
        partyBoxDevice.unregisterDeviceListener(this)
        Tools.safeResume(continuation, Unit)
    }

}
