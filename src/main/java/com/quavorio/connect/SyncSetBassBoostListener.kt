/*
 * Completes a caller's continuation with true when a received command passes SetBassBoostCommand's
 * ackSetBassBoostCommand check. Other commands are ignored. The constructor hands the timeout, the
 * exception filter and false as errorResult to the base class, without a log tag.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetBassBoostCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetBassBoostListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    exceptionFilter: (e: Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    continuation = continuation,
    errorResult = false,
    matcher = exceptionFilter,
    protocol = timeout,
    partyBoxDevice = partyBoxDevice
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // Unregistering happens only on an ack, so a reply that fails the check leaves the
        // listener in place for the next command.
        if (with(SetBassBoostCommand) { receivedCommand.ackSetBassBoostCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
