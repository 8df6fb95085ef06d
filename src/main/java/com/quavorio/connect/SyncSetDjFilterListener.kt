/*
 * Waits for the device to acknowledge a DJ filter command and completes a Boolean continuation
 * with true once it does. False is passed to PartyBoxContinuationDeviceListener as the error
 * result, together with the exception predicate and the timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDjFilterCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncSetDjFilterListener(
    logTAG:String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    connectExceptionPredicate: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(logTAG, partyBoxDevice, continuation, false, connectExceptionPredicate, timeout) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // A command that fails ackSetDjFilterCommand is ignored, and the listener stays registered
        // for the next one.
        if (with(SetDjFilterCommand) { receivedCommand.ackSetDjFilterCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
