/*
 * Waits for the device's bass boost response and resumes the suspended caller with true once it
 * arrives. The base class receives false as the error result, along with the exception filter and
 * the timeout. On a match, the listener removes itself from the PartyBoxDevice before resuming.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqBassBoostCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class SyncGetBassBoostListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag, partyBoxDevice, continuation,
    false, targetCommandIDFilter, timeout
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // Only the bass boost response ack ends the wait; any other received command is ignored
        // and leaves the listener registered.
        if (with(ReqBassBoostCommand) { receivedCommand.ackRspBassBoostCommand() }) {
            Logger.d(logTag, "syncGetBassBoost() >>> ack BassBoost info")
            // Unregistering comes before the resume, so this listener is detached from the device
            // before the waiting coroutine continues.
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
