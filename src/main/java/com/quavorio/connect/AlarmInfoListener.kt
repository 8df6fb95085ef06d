/*
 * Completes a suspended alarm-info request once the device answers with the ReqAlarmInfoCommand
 * acknowledgement, and resumes it with true. Any other received command is ignored, so the
 * listener stays registered. The base listener gets false as its error result,
 * AlarmInfoErrorFilter as matcher and the timeout.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqAlarmInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

class AlarmInfoListener(
    private val logTag: String,
    private val device: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    handleErrorFunc: (Exception) -> Boolean = AlarmInfoErrorFilter,
) : PartyBoxContinuationDeviceListener<Boolean>(logTag, device, continuation, false, handleErrorFunc, timeout) {

    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        if (with(ReqAlarmInfoCommand) { receivedCommand.ackReqAlarmInfoCommand() }) {
            Logger.d(logTag, "syncSetAlarmInfo() >>> ackReqAlarmInfo")
            // The callback parameter named device shadows the field, so this.device is needed to
            // unregister from the PartyBoxDevice.
            this.device.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
