/*
 * Completes a suspended general-config write. When onSetGeneralConfig fires, it unregisters from
 * oneDevice and resumes completer directly with the success flag.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Unregisters itself and resumes [completer] with the set general config result.
 */
class SyncSetGeneralConfigListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(tag, device, completer, false) {
    override fun onSetGeneralConfig(success: Boolean) {
        oneDevice.unregisterDeviceListener(this)
        // Plain resume throws if completer was already resumed.
        completer.resume(success)
    }
}
