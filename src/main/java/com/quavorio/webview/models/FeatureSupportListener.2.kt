package com.quavorio.webview.models

import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot listener: detaches itself from the device and resumes the waiting
 * coroutine with the first reported feature support.
 */
class FeatureSupportListener internal constructor(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<FeatureSupport>
) : IOneDeviceListener {
    override fun onFeatureSupport(featureSupport: FeatureSupport) {
        // Detach before resuming so later feature reports stop reaching this listener, since the
        // continuation can be resumed only once.
        device.unregisterDeviceListener(this)
        continuation.safeResume(Result.success(featureSupport))
    }
}
