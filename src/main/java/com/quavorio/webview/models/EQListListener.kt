package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

/**
 * One-shot listener: detaches itself and resumes the continuation with the first EQ list received.
 */
class EQListListener(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<EQListResponse>
) : IOneDeviceListener {

    override fun onEQList(eqListResponse: EQListResponse) {
        // Unregister before resuming so later EQ list events no longer reach this listener.
        device.unregisterDeviceListener(this)
        // safeResume is declared inside Tools, so it needs Tools in scope.
        with(Tools) {
            continuation.safeResume(eqListResponse)
        }
    }
}
