package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice

/** Completion handler of `getEQ` that unregisters its listener from the device. */
internal class GetEqUnregister(
    private val device: OneDevice,
    private val listener: OneHybridViewModelGetEQListener,
) : (Throwable?) -> Unit {
    /**
     * cause is ignored, so success and failure both remove the listener.
     */
    override fun invoke(cause: Throwable?) {
        device.unregisterDeviceListener(listener)
    }
}
