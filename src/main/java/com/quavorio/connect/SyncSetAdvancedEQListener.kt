/*
 * Waits on the advanced EQ update callback rather than on a received command. When the callback
 * fires, the listener unregisters and resumes with partyBoxDevice.rawEQSettings, read at that
 * moment. Later updates therefore no longer reach it, and null is the errorResult.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetAdvancedEQListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<RawEQSettings?>,
    timeout: Int,
    exceptionFilter: (e: Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<RawEQSettings?>(
    matcher = exceptionFilter,
    protocol = timeout,
    continuation = continuation,
    errorResult = null,
    partyBoxDevice = partyBoxDevice
) {
    override fun onAdvanceEQUpdate() {
        partyBoxDevice.unregisterDeviceListener(this)
        with(Tools) { continuation.safeResume(partyBoxDevice.rawEQSettings) }
    }
}
