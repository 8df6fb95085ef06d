/*
 * A callable that takes an optional Throwable and unregisters the stored GATT listener from the
 * stored device.
 */
package com.quavorio.webview.models

import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.OneDevice

internal class EqListCancelHandler(
    private val device: OneDevice,
    private val listener: IGattListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // The cause is never read, so the listener is removed whether or not a cause is given.
        device.unregisterDeviceListener(listener)
    }
}
