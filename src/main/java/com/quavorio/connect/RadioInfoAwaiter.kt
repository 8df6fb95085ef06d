/*
 * Listens for incoming commands and completes the suspended caller with true when one passes
 * isSetRadioInfoAck. Non-matching commands leave the wait pending.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

/**
 * Passes false as CommandResponseListener's default value, with name, device, continuation,
 * errorMapper and timeout in positional order.
 */
class RadioInfoAwaiter(
    name: String,
    private val device: DiscoverDevice,
    private val continuation: CancellableContinuation<in Boolean>,
    timeout: Int,
    errorMapper: (Exception) -> Boolean,
) : CommandResponseListener<Boolean>(name, device, continuation, false, errorMapper, timeout) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: ReceivedCommand?,
        receivedCommand: ReceivedCommand,
    ) {
        // Only a command that isSetRadioInfoAck accepts ends the wait. Anything else falls
        // through, and the listener stays registered.
        if (receivedCommand.isSetRadioInfoAck()) {
            // Unregisters via the DiscoverDevice field, not the BaseBTDevice parameter, before
            // resuming, so no further commands reach this listener.
            this.device.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
