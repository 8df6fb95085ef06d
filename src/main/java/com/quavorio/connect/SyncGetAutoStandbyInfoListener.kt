/*
 * Suspends a coroutine until the device acknowledges an auto-standby timer request, then resumes
 * it with true. The listener hands the base class false as its error result, along with the
 * exception filter and the timeout. When it sees the acknowledging command, it unregisters itself
 * from the PartyBoxDevice and then resumes the continuation.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqAutoStandbyTimerCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class SyncGetAutoStandbyInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag, partyBoxDevice, continuation,
    false, targetCommandIDFilter, timeout
) {
    /**
     * Only the auto-standby ack sets this flag, and nothing clears it, so it records that the one
     * needed reply has arrived.
     */
    private var ackInfo = false

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (with(ReqAutoStandbyTimerCommand) { receivedCommand.ackReqAutoStandbyTimerCommand() }) {
            ackInfo = true
            Logger.d(logTag, "syncGetStudioLightInfo() >>> ack light info")
        }

        // Completion is decided by the collected flag rather than by the ack test itself; with a
        // single flag, this branch runs in the same call that set it.
        if (ackInfo) {
            Logger.i(logTag, "syncGetStudioLightInfo() >>> all needs collected")
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
