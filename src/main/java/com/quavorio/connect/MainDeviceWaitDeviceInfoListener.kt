/*
 * Listener that holds a suspended coroutine until the device's party connect status reaches a
 * final state. A wireless-connected status resumes it with true, and an off status resumes it with
 * false. Both outcomes unregister the listener from partyBoxDevice before resuming. The base class
 * receives false as errorResult, the 0x12 filter as matcher and timeout as protocol.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class MainDeviceWaitDeviceInfoListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    filter: (Exception) -> Boolean = MainDeviceWaitDeviceInfoFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    matcher = filter,
    protocol = timeout
) {
    override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
        if (PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED == status) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        } else if (PartyConnectStatus.PARTY_CONNECT_OFF == status) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, false)
        }
    }
}
