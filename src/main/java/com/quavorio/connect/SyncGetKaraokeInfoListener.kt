/*
 * Waits for the device's karaoke response and resumes the suspended caller with true. The base
 * class is given false as the error result, along with the exception filter and the timeout. The
 * listener unregisters itself from the PartyBoxDevice before resuming, and it ignores every other
 * command.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqKaraokeCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class SyncGetKaraokeInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag, partyBoxDevice, continuation,
    false, targetCommandIDFilter, timeout
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // Only the karaoke response ack completes the wait; other commands leave the listener
        // registered.
        if (ReqKaraokeCommand.ackRspKaraokeCommand(receivedCommand)) {
            Logger.d(logTag, "syncGetKaraokeInfo() >>> ack Karaoke info")
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
