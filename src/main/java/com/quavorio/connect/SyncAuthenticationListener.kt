/*
 * Listener that passes partyBoxDevice's authentication outcome directly to a suspended coroutine.
 * Base-class arguments are the tag, device, continuation, false, the 0xF6 filter and timeout.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncAuthenticationListener(
    tag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    filter: (Exception) -> Boolean = SyncAuthenticationFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    tag,
    partyBoxDevice,
    continuation,
    false,
    filter,
    timeout
) {
    /**
     * A true or false result ends the wait equally. The listener unregisters before resuming with
     * that value.
     */
    override fun onAuthResult(success: Boolean) {
        partyBoxDevice.unregisterDeviceListener(this)
        Tools.safeResume(continuation, success)
    }
}
