/*
 * Resumes its continuation with true when a received command passes the isSetRadioInfoAck test
 * from SetRadioInfoCommand's companion. Timeout and error mapping come from
 * CommandResponseListener.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

class RadioInfoWaiterA(
    tag: String,
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapper: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(tag, discoverDevice, continuation, false, errorMapper, timeoutMill) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
        // Any command that fails this test leaves the waiter registered and still waiting.
        if (receivedCommand.isSetRadioInfoAck()) {
            // Unregister before resuming, so later commands skip this finished waiter.
            discoverDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
