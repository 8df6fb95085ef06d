/*
 * Completes a suspended Auracast group rename. When onRenameAuraCastGroup fires, it unregisters
 * from oneDevice and resumes completer through Tools.safeResume with the success flag.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters itself and resumes [completer] with the rename result.
 */
class SyncRenameAuraCastGroupListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(tag, device, completer, false) {
    override fun onRenameAuraCastGroup(success: Boolean) {
        oneDevice.unregisterDeviceListener(this)
        Tools.safeResume(completer, success)
    }
}
