/*
 * Turns device listener callbacks into the result of a suspended coroutine. Creating it registers
 * it on the device and ties coroutine cancellation to unregistering it. A GATT disconnect, or a
 * GATT exception that the matcher accepts, unregisters the listener and resumes the continuation
 * with errorResult. Subclasses add their own success path by resuming the same continuation.
 */
package com.quavorio.connect

import com.quavorio.connect.listener.IPortableDeviceListener
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * simply wrap a IPortableDeviceListener and listen the the connection status, provide a safe kotlin continuation
 */
open class PortableContinuationDeviceListener<Result>(
    private val logTag: String = "PortableExts",
    private val portableDevice: PortableDevice,
    private val continuation: CancellableContinuation<Result>,
    private val errorResult: Result,
    private val matcher: (Exception) -> Boolean
) : IPortableDeviceListener {

    init {
        register()
    }

    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        when (status) {
            EnumConnectionStatus.DISCONNECTED -> {
                Logger.e(logTag, "onGattStatusChanged() >>> gatt disconnect[${portableDevice.uuid}]")
                // The listener is removed before resuming, so no later callback for this device
                // reaches a finished wait.
                portableDevice.unregisterDeviceListener(this)
                continuation.safeResume(errorResult)
            }
            else -> {}
        }
    }

    override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
        // Exceptions the matcher rejects are ignored, and the coroutine keeps waiting for another
        // event.
        if (matcher(e)) {
            Logger.e(logTag, "onGattException() >>> gatt exception[${portableDevice.uuid}] $e")
            portableDevice.unregisterDeviceListener(this)
            continuation.safeResume(errorResult)
        }
    }

    private fun register() {
        // This handler is installed before registering, so a cancelled wait cannot leave the
        // listener attached to the device.
        continuation.invokeOnCancellation {
            portableDevice.unregisterDeviceListener(this)
        }
        portableDevice.registerDeviceListener(this)
    }
}
