/*
 * Resumes the suspended coroutine with true as soon as a single mic info response arrives.
 * Commands of any other kind are ignored, and the listener stays registered until that response
 * comes. Its base class is given false as the error result and MicInfoExceptionFilter.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqMicInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

internal class MicInfoDeviceListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag,
    partyBoxDevice,
    continuation,
    false,
    MicInfoExceptionFilter,
    timeout
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (ReqMicInfoCommand.ackRspMicInfoCommand(receivedCommand)) {
            Logger.d(logTag, "syncGetMicInfo() >>> ack mic info")
            // Unregistering comes before the resume, so no later command reaches this listener
            // once the continuation has resumed.
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }

}
