/*
 * Waits for a feedback tone acknowledgement from the device and resumes the caller with true. Here
 * logTag is only forwarded to the base class and is not kept as a property. The base class also
 * receives false as the error result, the filter and the timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.GetFeedbackToneCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncGetFeedbackToneListener(
    logTag: String,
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
        // Any command that is not the feedback tone ack is ignored, so the listener stays
        // registered.
        if (with(GetFeedbackToneCommand) { receivedCommand.ackFeedBackToneCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
