/*
 * Turns a device's EQ list callback into the result of a suspended coroutine, resuming it with the
 * first reply delivered.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class EQListListener(
    private val device: OneDevice,
    continuation: CancellableContinuation<EQListResponse>
) : IOneDeviceListener {
    private val continuation: CancellableContinuation<EQListResponse> = continuation

    // One-shot listener: detaches itself and resumes the waiting coroutine with the EQ list.
    override fun onEQList(eqListResponse: EQListResponse) {
        // Removed before resuming so this listener receives no further callbacks once the
        // coroutine has its answer.
        device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, Result.success(eqListResponse))
    }
}
