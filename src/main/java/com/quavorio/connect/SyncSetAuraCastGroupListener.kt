/*
 * Completes a suspended Auracast group-info write. When onSetAuraCastGroupInfo fires, it
 * unregisters from oneDevice and resumes completer through Tools.safeResume with the device's
 * success flag.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters itself and resumes [completer] with the set group info result.
 */
class SyncSetAuraCastGroupListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(tag, device, completer, false) {
    override fun onSetAuraCastGroupInfo(success: Boolean) {
        oneDevice.unregisterDeviceListener(this)
        Tools.safeResume(completer, success)
    }
}
