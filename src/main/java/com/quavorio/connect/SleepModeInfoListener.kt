/*
 * Waits for the device's acknowledgement of a ReqSleepModeInfoCommand and resumes the caller's
 * coroutine with true. Each incoming command is run through the ack check in
 * ReqSleepModeInfoCommand's scope, and non-matching commands are ignored. On a match, the listener
 * logs, removes itself from partyBoxDevice and completes. Timeout, error filter and false as the
 * error result go to the base class.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqSleepModeInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class SleepModeInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    errorFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag = logTag,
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
        // with(ReqSleepModeInfoCommand) makes the companion's extension ackSleepModeInfoCommand
        // callable on receivedCommand.
        if (with(ReqSleepModeInfoCommand) { receivedCommand.ackSleepModeInfoCommand() }) {
            Logger.d(logTag, "syncGetSleepModeInfo() >>> ackSleepMode")
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
