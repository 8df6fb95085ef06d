/*
 * Resumes the waiting continuation with true once the device's group-info callback fires. Every
 * constructor argument, including the error mapper and timeout, goes straight to
 * CommandResponseListener.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

open class AuracastGroupInfoWaiter(
    private val tag: String,
    private val discoverDevice: DiscoverDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeoutMill: Int,
    errorMapper: (Exception) -> Boolean
) : CommandResponseListener<Boolean>(tag, discoverDevice, continuation, false, errorMapper, timeoutMill) {
    override fun onGroupInfoReceived() {
        Logger.d(tag, "Auracast group info received")
        // Unregister first, so the device stops calling this waiter once its result is set.
        discoverDevice.unregisterDeviceListener(this)
        Tools.safeResume(continuation, true)
    }
}
