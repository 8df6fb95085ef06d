package com.quavorio.webview.models

import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot listener: on the first feature-support reply it detaches itself
 * from the device and resumes the waiting coroutine with the result.
 */
class FeatureSupportListener(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<FeatureSupport>
) : IOneDeviceListener {

    override fun onFeatureSupport(featureSupport: FeatureSupport) {
        // Detach before resuming, so a later reply cannot reach this listener and resume the same
        // continuation a second time.
        device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, featureSupport)
    }
}
