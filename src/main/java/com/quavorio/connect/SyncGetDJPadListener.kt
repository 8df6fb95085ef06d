/*
 * Turns the device's DJ pad callback into the result of a suspended call. On onDJPad it
 * unregisters from oneDevice and then resumes completer with the response.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Unregisters itself and resumes [completer] with the DJ pad response.
 */
class SyncGetDJPadListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<DJPadResponse?>,
    private val oneDevice: OneDevice
) :
    OneContinuationDeviceListener<DJPadResponse>(tag, device, completer, null) {
    override fun onDJPad(value: DJPadResponse) {
        oneDevice.unregisterDeviceListener(this)
        // Plain resume throws if the continuation was already resumed, so this callback must fire
        // once per listener.
        completer.resume(value)
    }
}
