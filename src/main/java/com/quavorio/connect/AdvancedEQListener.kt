/*
 * Turns an advanced EQ update from a PartyBoxDevice into the result of a suspended call, resuming
 * it with the device's rawEQSettings, which may be null. The base listener gets null as
 * errorResult, AdvancedEQErrorFilter as matcher and the timeout as protocol.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class AdvancedEQListener(
    private val device: PartyBoxDevice,
    private val continuation: CancellableContinuation<RawEQSettings?>,
    timeout: Int,
    handleErrorFunc: (Exception) -> Boolean = AdvancedEQErrorFilter,
) : PartyBoxContinuationDeviceListener<RawEQSettings?>(
    partyBoxDevice = device,
    continuation = continuation,
    errorResult = null,
    matcher = handleErrorFunc,
    protocol = timeout,
) {

    override fun onAdvanceEQUpdate() {
        device.unregisterDeviceListener(this)
        continuation.safeResume(device.rawEQSettings)
    }
}
