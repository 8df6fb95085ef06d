/*
 * Resumes a waiting coroutine with true when the device acknowledges an identify request. The
 * timeout and error filter are handed to the base class along with false as its error result, and
 * this class only watches received commands.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.IdentifyDeviceCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class IdentifyListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    errorFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    protocol = timeout,
    matcher = errorFilter
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // with(IdentifyDeviceCommand) brings its ack check into scope as an extension on
        // receivedCommand; any other command is ignored and the wait goes on.
        if (with(IdentifyDeviceCommand) { receivedCommand.ackIdentifyCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
