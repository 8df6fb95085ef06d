package com.quavorio.webview.models

import com.quavorio.command.one.bean.EQResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

// One-shot listener: detaches itself and resumes the waiting getEQ call on the first EQ response.
internal class OneHybridViewModelGetEQListener(private val device: OneDevice, private val continuation: CancellableContinuation<EQResponse?>) : IOneDeviceListener {
    override fun onEQ(eqResponse: EQResponse) {
        // Detach before resuming so a later EQ response can't reach this continuation a second
        // time; a continuation resumes only once.
        device.unregisterDeviceListener(this)
        with(Tools) { continuation.safeResume(eqResponse) }
    }
}
