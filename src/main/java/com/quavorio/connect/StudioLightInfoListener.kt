/*
 * Waits for the device's reply to a ReqLightInfoCommand and resumes the caller's coroutine with
 * true once it arrives. Each received command is checked against the light-info ack, the outcome
 * is latched in ackInfo, and the completion step reads only that flag.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqLightInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

class StudioLightInfoListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    errorFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag = logTag,
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    protocol = timeout,
    matcher = errorFilter
) {

    /**
     * Starts false and is only ever set to true, so it never resets for the life of the listener.
     */
    private var ackInfo = false

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (ReqLightInfoCommand.ackRspLightInfoCommand(receivedCommand)) {
            Logger.d(logTag, "syncGetStudioLightInfo() >>> ack light info")
            ackInfo = true
        }

        // Completion runs in the same call that sets the flag, so it happens on the first matching
        // ack.
        if (ackInfo) {
            Logger.i(logTag, "syncGetStudioLightInfo() >>> all needs collected")
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
