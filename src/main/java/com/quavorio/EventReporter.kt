/*
 * Passes a named analytics event, an optional device and its extra dimensions unchanged to
 * FirebaseEventManager.report.
 */
package com.quavorio

import com.quavorio.discover.bean.BaseDevice

/**
 * Analytics events about a device.
 */
object EventReporter {
    fun reportDeviceEvent(eventName: String, device: BaseDevice<*, *, *, *, *, *>?, dimensions: Map<String, Any?>) =
        FirebaseEventManager.report(eventName, device, dimensions)
}
