/*
 * Completes a Boolean continuation with true once a received command passes ackSetDevInfoCommand.
 * False goes to PartyBoxContinuationDeviceListener as the error result, and the exception
 * predicate goes to it as the matcher.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

/**
 * The timeout argument is passed to the base class's protocol parameter.
 */
class SyncSetPrimaryChannelListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    connectExceptionPredicate: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    // logTag keeps its default value
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    matcher = connectExceptionPredicate,
    protocol = timeout
) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        if (with(SetDevInfoCommand) { receivedCommand.ackSetDevInfoCommand() }) {
            // Unregistering before resuming stops later commands from reaching this listener after
            // the continuation has its value.
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
