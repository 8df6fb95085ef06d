/*
 * Completes a suspended read of the personal listening mode. When onGetPersonalListeningMode
 * fires, it unregisters from oneDevice and resumes completer with the reported on/off state.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Unregisters itself and resumes [completer] with the personal listening mode state.
 */
class SyncGetPersonalListeningModeListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(tag, device, completer, null) {
    override fun onGetPersonalListeningMode(isOn: Boolean) {
        oneDevice.unregisterDeviceListener(this)
        completer.resume(isOn)
    }
}
