/*
 * Completes a caller's suspended continuation with true once the device sends back a command that
 * passes isSetRadioInfoAck. Any other received command is ignored, and the listener stays
 * registered. The exception filter, the timeout and false as errorResult are handed to
 * PartyBoxContinuationDeviceListener, which holds the continuation alongside this class.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncPlayStationListener(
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
            // Unregistering before resuming keeps later commands from reaching this listener after
            // it has produced its result.
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
