package com.quavorio.webview.models

import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot bridge: the first EQ result resumes the suspended caller.
 */
class EQResultListener(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<Int>
) : IOneDeviceListener {
    // Stops listening and hands the device's result code to the waiting caller.
    override fun onSetEQResult(errCode: Int?) {
        // Unregister before resuming so later EQ callbacks never reach this already-resumed
        // continuation.
        device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, errCode ?: 0)
    }
}
