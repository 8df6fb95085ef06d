/*
 * Listener that resumes a suspended coroutine with true once partyBoxDevice delivers a
 * set-radio-info acknowledgement, unregistering itself first. Tag, device, continuation, false as
 * error result, the 0x77 filter and timeout go positionally to PartyBoxContinuationDeviceListener.
 * Nothing in this class resumes with false.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncActivePresetStationListener(
    tag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    filter: (Exception) -> Boolean = SyncActivePresetStationFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    tag,
    partyBoxDevice,
    continuation,
    false,
    filter,
    timeout
) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // sendCommand is not checked, so any received command that isSetRadioInfoAck accepts ends
        // the wait. Every other command is ignored.
        if (receivedCommand.isSetRadioInfoAck()) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
