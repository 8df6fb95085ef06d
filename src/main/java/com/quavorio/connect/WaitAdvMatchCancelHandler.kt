/*
 * Cancellation callback that removes a WaitAdvMatchObserver from DeviceScanner, whatever the
 * cause.
 */
package com.quavorio.connect

import com.quavorio.discover.DeviceScanner

/**
 * 清理回调：注销 [WaitAdvMatchObserver]。
 */
internal class WaitAdvMatchCancelHandler(
    private val observer: WaitAdvMatchObserver
): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        DeviceScanner.unregisterObserver(observer)
    }
}
