/*
 * Resumes its continuation with true when a command with ID 17 arrives, logs the device's muted
 * state first, and ignores all other commands. The class is open, so a subclass can override
 * onCommandReceived. Timeout and error mapping stay with CommandResponseListener.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

open class PlayTimeBoostWaiter(
    tag: String,
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapper: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(tag, discoverDevice, continuation, false, errorMapper, timeoutMill) {
    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
        // The IDs are compared as bytes, so an ID of 273 truncates to 17 and matches too.
        if (receivedCommand.commandID.toByte() == 17.toByte()) {
            Logger.d("PortableExts", "${receivedCommand.commandID} play time boost received: ${(device as PortableBTDevice).isMuted}")
            // Unregister before resuming, so further commands no longer reach this waiter.
            discoverDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
