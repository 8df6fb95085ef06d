/*
 * Keeps listening to incoming commands and resumes the waiting caller with true only when a
 * command with ID 0x94 arrives.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

class CommandIdMinus108Awaiter(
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
        // 0x94 is 148, which toByte wraps to -108 as a signed byte. Any other ID returns early and
        // leaves the listener registered for the next command.
        if (receivedCommand.commandID != 0x94.toByte()) return

        // Uses the DiscoverDevice field rather than the BaseBTDevice parameter, so the listener is
        // removed from the device it was registered on.
        this.device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, true)
    }
}
