/*
 * Turns the device's set-active-EQ callback into a coroutine result by passing the nullable error
 * code to the waiting continuation.
 */
package com.quavorio.webview.models

import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

class SetActiveEQListener(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<Int?>,
): IOneDeviceListener {
    override fun onSetActiveEQResult(errCode: Int?) {
        // Removes itself first, so each listener handles only one result.
        device.unregisterDeviceListener(this)
        Tools.safeResume(continuation,errCode)
    }
}
