/*
 * Completes a coroutine with true on the first screen display info callback from a PartyBoxDevice,
 * then unregisters itself; unlike the command-based listeners, it takes no timeout, error filter
 * or error result.
 */
package com.quavorio.connect

import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class ScreenDisplayInfoListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val device: PartyBoxDevice
) : IPartyBoxDeviceListener {

    override fun onScreenDisplayInfo() {
        continuation.safeResume(true)
        device.unregisterDeviceListener(this)
    }
}
