package com.quavorio.connect

import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * Device listener bound to a suspended call: on a command failure or GATT exception it
 * unregisters itself and resumes [continuation] with [errorResult] (null when not given).
 */
open class OneContinuationDeviceListener<Result> internal constructor(
    private val logTag: String,
    private val oneDevice: OneDevice,
    continuation: CancellableContinuation<Result>,
    private val errorResult: Result? = null
) : IOneDeviceListener {
    private val continuation: CancellableContinuation<Result> = continuation

    /**
     * Building the listener registers it, so callbacks can arrive as soon as the instance exists.
     */
    init {
        register()
    }

    override fun onRspFailure(cmd: String?, e: Exception, port: String?) {
        Logger.e(logTag, "onRspFailure() >>> [" + oneDevice.uuid + "] " + e)
        // Unregister before resuming so this one-shot listener gets no further callbacks once the
        // waiting call has received its error result.
        oneDevice.unregisterDeviceListener(this)
        @Suppress("UNCHECKED_CAST")
        continuation.safeResume(errorResult as Result)
    }

    override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
        Logger.e(logTag, "onGattException() >>> [" + oneDevice.uuid + "] " + e, e)
        // A GATT exception ends the wait the same way as a command failure, with errorResult.
        oneDevice.unregisterDeviceListener(this)
        @Suppress("UNCHECKED_CAST")
        continuation.safeResume(errorResult as Result)
    }

    private fun register() {
        // Drop the listener if the waiting coroutine is cancelled.
        continuation.invokeOnCancellation { oneDevice.unregisterDeviceListener(this) }
        oneDevice.registerDeviceListener(this)
    }
}
