/*
 * Resumes a suspended caller with true when ambient light info arrives, then unregisters. It has
 * no timeout or error filter, so the caller waits until that callback fires or the continuation is
 * cancelled.
 */
package com.quavorio.connect

import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class AmbientLightInfoListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val device: PartyBoxDevice
) : IPartyBoxDeviceListener {

    override fun onAmbientLightInfo() {
        continuation.safeResume(true)
        device.unregisterDeviceListener(this)
    }
}
