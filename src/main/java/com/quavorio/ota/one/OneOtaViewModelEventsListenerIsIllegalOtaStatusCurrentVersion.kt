/*
 * Reads the target's current firmware with a timed device info query; returns null when no target
 * is set or the query yields nothing.
 */
package com.quavorio.ota.one

import com.quavorio.connect.syncGetDeviceInfoWithTimeout

private const val TAG = "OneOtaViewModel"

internal class OneOtaViewModelEventsListenerIsIllegalOtaStatusCurrentVersion(private val model: OneOtaViewModel) {
    suspend operator fun invoke(): String? {
        val device = model.targetDevice
        if (device == null) {
            return null
        }

        val deviceInfo = device.syncGetDeviceInfoWithTimeout(TAG)
        return deviceInfo?.firmware
    }
}
