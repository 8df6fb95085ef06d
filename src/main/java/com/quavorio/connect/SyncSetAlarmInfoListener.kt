/*
 * Completes a caller's continuation with true when a received command passes SetAlarmInfoCommand's
 * ackSetAlarmInfoCommand check. Any other command is ignored, and the wait continues. logTag is
 * kept as a property here so the ack can be logged. It is also passed to the base class with the
 * timeout, the filter and false as errorResult.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetAlarmInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetAlarmInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    exceptionFilter: (e: Exception) -> Boolean,
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag,
    partyBoxDevice,
    continuation,
    errorResult = false,
    matcher = exceptionFilter,
    protocol = timeout
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand,
    ) {
        // with() brings the companion's extension into scope. A reply that is not an ack returns
        // without unregistering.
        if (with(SetAlarmInfoCommand) { receivedCommand.ackSetAlarmInfoCommand() }) {
            Logger.d(logTag, "syncSetAlarmInfo() >>> ackSetAlarmInfo")
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
