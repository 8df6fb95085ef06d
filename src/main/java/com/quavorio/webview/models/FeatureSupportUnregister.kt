/*
 * A (Throwable?) -> Unit callback that unregisters the feature-support listener from its device.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice

/** Same as [GetEqUnregister] but for `getFeatureSupport`. */
internal class FeatureSupportUnregister(
    private val device: OneDevice,
    private val listener: FeatureSupportListener,
) : (Throwable?) -> Unit {
    /**
     * Ignores cause, so it unregisters whatever the outcome.
     */
    override fun invoke(cause: Throwable?) {
        device.unregisterDeviceListener(listener)
    }
}
