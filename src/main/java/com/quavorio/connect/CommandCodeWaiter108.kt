/*
 * Resumes its continuation with true when a received command has ID -108 and ignores every other
 * command. Error mapping and timeout are left to CommandResponseListener.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

class CommandCodeWaiter108(
    tag: String,
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapper: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(tag, discoverDevice, continuation, false, errorMapper, timeoutMill) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
        // The IDs are compared as bytes, so an ID of 148 truncates to -108 and also matches.
        if (receivedCommand.commandID.toByte() == (-108).toByte()) {
            // Unregister before resuming, so later commands skip this waiter.
            discoverDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
