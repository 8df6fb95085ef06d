/*
 * Logs every incoming command ID and resumes the caller with true once a command with ID 0x6B
 * arrives. Its onTimeout override has an empty body, so on timeout this class itself neither
 * unregisters nor resumes the continuation.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

class LinkModeAwaiter(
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
        // Logging happens before the ID check, so ignored commands show up in the log too.
        Logger.log(
            "PortableExts",
            "syncSetLinkMode() received >>> commandID[${receivedCommand.commandID}]",
        )

        // 0x6B is 107. Any other ID returns early, and the listener stays registered for later
        // commands.
        if (receivedCommand.commandID != 0x6B.toByte()) return

        // Unregisters from the DiscoverDevice field, not the BaseBTDevice parameter, before
        // resuming with true.
        this.device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, true)
    }

    // Intentionally does nothing.
    override fun onTimeout() {
    }
}
