/*
 * Completes a suspended Auracast stereo channel switch. When onSwitchAuraCastStereoChannel fires,
 * it unregisters from oneDevice and resumes completer through Tools.safeResume with the success
 * flag.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters itself and resumes [completer] with the stereo channel switch result.
 */
class SyncSwitchAuraCastStereoChannelListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(tag, device, completer, false) {
    override fun onSwitchAuraCastStereoChannel(success: Boolean) {
        oneDevice.unregisterDeviceListener(this)
        Tools.safeResume(completer, success)
    }
}
