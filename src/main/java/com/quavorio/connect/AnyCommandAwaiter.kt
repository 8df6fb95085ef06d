/*
 * Suspends a Boolean wait on a device and resumes it with true as soon as the device delivers any
 * command, whatever its ID.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import kotlinx.coroutines.CancellableContinuation

/**
 * Declared open, unlike the other awaiters here; false is passed to CommandResponseListener as the
 * default value, along with the timeout and errorMapper.
 */
open class AnyCommandAwaiter(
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

    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
        // this.device is the DiscoverDevice field, not the BaseBTDevice parameter of the same
        // name. Unregistering first means later commands no longer reach this listener once the
        // wait has finished.
        this.device.unregisterDeviceListener(this)
        // Resumes with true whatever the received command contains.
        Tools.safeResume(continuation, true)
    }
}
