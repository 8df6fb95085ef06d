/*
 * Completes a Boolean continuation with true once a received command passes
 * ackSetSleepModeCommand. The log tag is kept as a field so that the acknowledgement can be
 * logged, and it is also given to the base class along with false as the error result.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetSleepModeCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class SyncSetSleepModeInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    connectExceptionPredicate: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(logTag, partyBoxDevice, continuation, false, connectExceptionPredicate, timeout) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // Other commands are ignored and leave the listener registered.
        if (with(SetSleepModeCommand) { receivedCommand.ackSetSleepModeCommand() }) {
            Logger.d(logTag, "syncSetSleepModeInfo() >>> ackSetSleepMode")
            // The listener is removed before resuming, so later commands no longer reach it.
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
