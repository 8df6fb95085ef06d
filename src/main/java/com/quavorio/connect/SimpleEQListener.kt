/*
 * Waits for the device to report a simple EQ update and hands the waiting coroutine the device's
 * raw EQ settings as they stand at that moment.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SimpleEQListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<RawEQSettings?>,
    timeout: Int,
    errorFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<RawEQSettings?>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = null,
    protocol = timeout,
    matcher = errorFilter
) {

    override fun onSimpleEQUpdate() {
        // The settings are read from partyBoxDevice because onSimpleEQUpdate carries no arguments;
        // null is the error result given to the base class.
        partyBoxDevice.unregisterDeviceListener(this)
        continuation.safeResume(partyBoxDevice.rawEQSettings)
    }
}
