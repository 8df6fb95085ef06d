/*
 * Ignores incoming commands until one with command ID zero arrives, then resumes the waiting
 * caller with true.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

/**
 * Passes false to CommandResponseListener as the default value, together with the continuation,
 * errorMapper and timeout, using named arguments.
 */
class CommandIdZeroAwaiter(
    private val device: DiscoverDevice,
    private val continuation: CancellableContinuation<in Boolean>,
    timeout: Int,
    errorMapper: (Exception) -> Boolean,
) : CommandResponseListener<Boolean>(
    device = device,
    continuation = continuation,
    defaultValue = false,
    errorMapper = errorMapper,
    timeout = timeout,
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: ReceivedCommand?,
        receivedCommand: ReceivedCommand,
    ) {
        // Non-zero IDs return without side effects, so the listener stays registered and keeps
        // receiving commands.
        if (receivedCommand.commandID != 0x00.toByte()) return

        // The listener is removed only after a matching command arrives, and before the resume, so
        // no later command reaches it.
        this.device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, true)
    }
}
