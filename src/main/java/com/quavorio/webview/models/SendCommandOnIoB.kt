/*
 * Invoking switches to DISPATCHER_IO, sends the B command through SendCommandOnDeviceB, and
 * resumes the caller only after the send returns.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO

import kotlinx.coroutines.withContext

class SendCommandOnIoB(
    private val device: OneDevice,
    private val command: GetLightInfoCommandB
) {
    suspend operator fun invoke() {
        withContext(DISPATCHER_IO) {
            // A new sender is built on each call, and the trailing () runs its invoke.
            SendCommandOnDeviceB(device, command)()
        }
    }
}
