/*
 * Listener that waits for a set-radio-info acknowledgement from partyBoxDevice. On that
 * acknowledgement it unregisters itself and resumes the coroutine with true. Tag, device,
 * continuation, false, the 0x77 filter and timeout go positionally to
 * PartyBoxContinuationDeviceListener. This class never resumes with false itself.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncAddFavouriteListener(
    tag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    filter: (Exception) -> Boolean = SyncAddFavouriteFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    tag,
    partyBoxDevice,
    continuation,
    false,
    filter,
    timeout
) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // Received commands that are not this acknowledgement are ignored. sendCommand plays no
        // part in the match.
        if (receivedCommand.isSetRadioInfoAck()) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
