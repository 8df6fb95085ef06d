/*
 * Suspends a caller until a radio info response arrives and resumes it with the current station,
 * or null. The base class is handed null as the error result, so an error result and a missing
 * station both reach the caller as null.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncGetLastStationListener(
    logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<RadioInfo.Station?>,
    timeout: Int,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<RadioInfo.Station?>(
    logTag, partyBoxDevice, continuation,
    null, targetCommandIDFilter, timeout
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // The callback's own device parameter must be a PartyBoxBTDevice; responses from any other
        // device type are ignored, and the listener keeps waiting.
        if (device is PartyBoxBTDevice && with(ReqRadioInfoCommand) { receivedCommand.isRadioInfoCommandRsp() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            // The station is read from the callback's device rather than from partyBoxDevice. If
            // radioInfo is null, the caller is resumed with null.
            continuation.safeResume(device.radioInfo?.currentStation)
        }
    }

}
