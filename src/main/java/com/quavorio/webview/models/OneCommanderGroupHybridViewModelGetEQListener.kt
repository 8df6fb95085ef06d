package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

// One-shot listener: detaches itself and resumes the waiting coroutine with the first EQ response.
class OneCommanderGroupHybridViewModelGetEQListener(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<EQResponse>
) : IOneDeviceListener {

    override fun onEQ(eqResponse: EQResponse) {
        // Unregistering first keeps later EQ events from reaching this listener, since a
        // continuation may be resumed only once.
        device.unregisterDeviceListener(this)
        Tools.safeResume(continuation, eqResponse)
    }
}
