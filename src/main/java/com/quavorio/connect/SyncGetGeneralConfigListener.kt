/*
 * Completes a suspended general-config read. When onGeneralConfig arrives, it detaches from
 * oneDevice and hands the ValueResponse to completer through Tools.safeResume.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters itself and resumes [completer] with the general config value.
 */
class SyncGetGeneralConfigListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<ValueResponse?>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<ValueResponse>(tag, device, completer, null) {
    override fun onGeneralConfig(value: ValueResponse) {
        // Unregistering before resuming means no later config callback reaches this listener after
        // the caller continues.
        oneDevice.unregisterDeviceListener(this)
        Tools.safeResume(completer, value)
    }
}
