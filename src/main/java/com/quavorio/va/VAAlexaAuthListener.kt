/*
 * Wakes a suspended caller once the device reports an xapp authorization status stamped with that
 * caller's request time, then unregisters itself so later status changes are ignored.
 */
package com.quavorio.va

import com.quavorio.discover.listener.DeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.va.VAAuthStatus
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class VAAlexaAuthListener constructor(
    private val tag: String,
    private val requestTime: Long,
    private val continuation: Ref.ObjectRef<Continuation<Unit>?>,
    private val device: OneDevice
) : DeviceListener {

    override fun onVAAuthStatusChanged(vaAuthStatus: VAAuthStatus?) {
        Logger2.log(tag) { "notifyVAAuthStatus >>> $vaAuthStatus" }
        // Only the xapp status belonging to this request resumes the waiting caller
        if (vaAuthStatus?.type() != "xapp") return
        if (vaAuthStatus?.timestamp() != requestTime) return

        // If the shared holder is still empty, nothing is resumed, yet the listener is removed
        // anyway.
        continuation.element?.let { Tools.resumeSafely(it, Unit) }
        device.removeDeviceListener(this)
    }
}
