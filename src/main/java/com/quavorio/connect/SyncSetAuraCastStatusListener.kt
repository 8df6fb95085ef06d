/*
 * Resumes a caller's continuation with true once a received command passes SetDevInfoCommand's
 * ackSetDevInfoCommand check. The listener unregisters first, so further commands do not reach it.
 * The timeout, the exception filter and false as errorResult go to the base class.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetAuraCastStatusListener(
    logTag: String,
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
    protocol = timeout,
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand,
    ) {
        // Only the set-device-info ack test is applied here. Any command that fails it leaves this
        // listener registered and waiting.
        if (with(SetDevInfoCommand) { receivedCommand.ackSetDevInfoCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
