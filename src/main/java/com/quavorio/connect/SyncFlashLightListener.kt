/*
 * Listener that resumes a suspended coroutine with true when partyBoxDevice acknowledges a
 * set-light-info command, unregistering itself first. The tag, device, continuation, false, the
 * 0x33 filter and timeout are passed positionally to the base class.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetLightInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncFlashLightListener(
    tag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    filter: (Exception) -> Boolean = SyncFlashLightFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    tag,
    partyBoxDevice,
    continuation,
    false,
    filter,
    timeout
) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // with(SetLightInfoCommand) makes the companion's ackSetLightInfoCommand extension
        // callable on receivedCommand. Non-matching commands are ignored.
        if (with(SetLightInfoCommand) { receivedCommand.ackSetLightInfoCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
