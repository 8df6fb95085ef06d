/*
 * Removes the given listener from the device when invoked with any cause, so it works as a
 * coroutine cancellation handler that detaches a waiting listener.
 */
package com.quavorio.va

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.listener.DeviceListener

internal class ErrorCallback(private val device: OneDevice, private val listener: DeviceListener) :
    Function1<Throwable?, Unit> {
    public override operator fun invoke(cause: Throwable?) {
        device.removeDeviceListener(listener)
    }
}
