/*
 * Base listener that ties a suspended coroutine to a PartyLightDevice's events and resumes it with
 * null when the GATT link drops or a matching GATT exception arrives. It registers itself on
 * construction and unregisters on disconnect, on a matched exception or when the coroutine is
 * cancelled. Subclasses add the success path by overriding other callbacks.
 */
package com.quavorio.connect

import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

internal open class PartyLightContinuationDeviceListener<Result>(
    private val logTag: String = "PartyLightExts",
    private val device: PartyLightDevice,
    private val continuation: CancellableContinuation<Result?>,
    private val matcher: (Exception) -> Boolean,
) : IPartyLightDeviceListener {

    init {
        register()
    }

    override fun onGattStatusChanged(
        status: EnumConnectionStatus, session: BaseGattSession<*, *, *>
    ) {
        when (status) {
            EnumConnectionStatus.DISCONNECTED -> {
                Logger.e(logTag, "onGattStatusChanged() >>> gatt disconnect[${device.uuid}]")
                device.unregisterDeviceListener(this)
                continuation.safeResume(null)
            }

            else -> {}
        }
    }

    override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
        // Exceptions the matcher rejects are ignored, so failures of unrelated commands leave the
        // wait running.
        if (matcher(e)) {
            Logger.e(logTag, "onGattException() >>> gatt exception[${device.uuid}] $e")
            device.unregisterDeviceListener(this)
            continuation.safeResume(null)
        }
    }

    private fun register() {
        continuation.invokeOnCancellation {
            device.unregisterDeviceListener(this)
        }
        device.registerDeviceListener(this)
    }

}
