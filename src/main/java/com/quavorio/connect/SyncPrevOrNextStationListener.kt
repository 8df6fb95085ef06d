/*
 * Completes a caller's continuation with true when a received command passes isSetRadioInfoAck,
 * the same ack test the play-station listener uses. Commands that fail the test leave the listener
 * registered and the caller waiting. The base class is given the exception filter, the timeout as
 * protocol, and false as errorResult.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncPrevOrNextStationListener(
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
        if (receivedCommand.isSetRadioInfoAck()) {
            // Removing the listener first means a second matching ack cannot reach this instance
            // after the continuation is resumed.
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
