/*
 * Completes a suspended stereo-rename request when the device acknowledges SetDevInfoCommand, and
 * resumes it with true. The base listener gets false as its error result,
 * Gen3RenameStereoErrorFilter as matcher and the timeout as protocol.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class Gen3RenameStereoListener(
    private val device: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    handleErrorFunc: (Exception) -> Boolean = Gen3RenameStereoErrorFilter,
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = device,
    continuation = continuation,
    errorResult = false,
    matcher = handleErrorFunc,
    protocol = timeout,
) {

    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // Only the SetDevInfoCommand acknowledgement ends the wait, and other commands leave the
        // listener registered. this.device is used because the parameter device shadows the field.
        if (with(SetDevInfoCommand) { receivedCommand.ackSetDevInfoCommand() }) {
            this.device.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
