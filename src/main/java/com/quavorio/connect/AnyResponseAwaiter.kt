/*
 * Resumes a pending Boolean wait with true on the first command the device delivers, with no
 * filtering by ID or content.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

/**
 * A final class built the same way as AnyCommandAwaiter: false is given to CommandResponseListener
 * as the default value, along with the timeout and errorMapper.
 */
class AnyResponseAwaiter(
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
        // Uses the DiscoverDevice field, not the BaseBTDevice parameter, to remove this listener
        // before resuming. This means a second incoming command cannot trigger another resume
        // through this object.
        this.device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, true)
    }
}
