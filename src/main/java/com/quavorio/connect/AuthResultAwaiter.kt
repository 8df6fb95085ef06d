/*
 * Waits for the device's authentication callback and resumes the suspended caller with the success
 * flag that the callback reports.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * Arguments go to CommandResponseListener by position: name, device, continuation, false as the
 * default value, errorMapper, then timeout.
 */
class AuthResultAwaiter(
    name: String,
    private val device: DiscoverDevice,
    private val continuation: CancellableContinuation<in Boolean>,
    timeout: Int,
    errorMapper: (Exception) -> Boolean,
) : CommandResponseListener<Boolean>(name, device, continuation, false, errorMapper, timeout) {

    override fun onAuthResult(success: Boolean) {
        Logger.log(
            "PortableExts",
            "onAuthResult() >>> success[$success] UUID[${device.uuid}]",
        )
        // Unregisters on every auth result, whether it succeeded or failed.
        device.unregisterDeviceListener(this)
        // A false result ends the wait with false straight away rather than waiting for a later
        // success.
        Tools.safeResume(continuation, success)
    }
}
