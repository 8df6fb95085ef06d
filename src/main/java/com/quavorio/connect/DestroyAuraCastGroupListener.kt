/*
 * Turns the destroy-AuraCast-group callback into the result of a suspended call by resuming the
 * waiting continuation with the reported success flag.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class DestroyAuraCastGroupListener(
    logTag: String,
    device: OneDevice,
    private val continuation: CancellableContinuation<Boolean>,
    private val syncDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(
        logTag,
        device,
        continuation,
        false,
    ) {
    override fun onDestroyAuraCastGroup(success: Boolean) {
        // Unregisters from syncDevice, which can be a different device from the one given to the
        // base class, before resuming the caller.
        syncDevice.unregisterDeviceListener(this)
        continuation.safeResume(success)
    }
}
