package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice

/** Same as [GetEqUnregister] but for the EQ list call. */
internal class GetEqListUnregister(
    private val device: OneDevice,
    private val listener: EQListListener,
) : (Throwable?) -> Unit {
    /**
     * cause is ignored: the listener is removed on every completion.
     */
    override fun invoke(cause: Throwable?) {
        device.unregisterDeviceListener(listener)
    }
}
