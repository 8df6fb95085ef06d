/*
 * Waits for two separate light responses from a party box device and resumes the suspended
 * coroutine with true once both have been seen. Each received command can set at most one of two
 * flags, and every call checks both flags, so the two responses may arrive in either order. The
 * base class is given false as the error result, LightInfoExceptionFilter and the timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqLightInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes with true only after both the light info and the inactive pattern responses have arrived.
 */
internal class LightInfoDeviceListener(
    private val logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag,
    partyBoxDevice,
    continuation,
    false,
    LightInfoExceptionFilter,
    timeout
) {

    private var ackInfo = false

    private var ackInActivePattern = false

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (ReqLightInfoCommand.ackRspLightInfoCommand(receivedCommand)) {
            Logger.d(logTag, "syncGetLightInfo() >>> ack light info")
            ackInfo = true
        } else if (ReqLightInfoCommand.ackRspLightInActivePattern(receivedCommand)) {
            Logger.d(logTag, "syncGetLightInfo() >>> ack inactive patterns")
            ackInActivePattern = true
        }

        // The flags are never reset, so a repeated response of one kind still waits for the other.
        // Unregistering before resuming keeps later commands away from a continuation that has
        // already resumed.
        if (ackInfo && ackInActivePattern) {
            Logger.i(logTag, "syncGetLightInfo() >>> all needs collected")
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }

}
