/*
 * Completes a Boolean continuation with true on any acknowledgement that isSetRadioInfoAck
 * accepts. The start-scan, stop-scan and switch-radio-type listeners share this check, so the
 * match does not show which radio request was acknowledged.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncStopStationListener(logTag:String, private val partyBoxDevice: PartyBoxDevice, private val continuation: CancellableContinuation<Boolean>, timeout: Int, connectExceptionPredicate: (Exception) -> Boolean) : PartyBoxContinuationDeviceListener<Boolean>(logTag,partyBoxDevice, continuation, false, connectExceptionPredicate, timeout) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        if (receivedCommand.isSetRadioInfoAck()) {
            // Unregistering first keeps later radio acknowledgements from reaching this listener
            // after it has resumed.
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
