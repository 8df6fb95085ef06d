/*
 * Sends OTA status and device info requests every 5 s without reading any replies. The loop ends
 * only when its job is cancelled; with no wifi session it still logs and waits.
 */
package com.quavorio.ota.one

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import kotlinx.coroutines.delay

private const val TAG = "OneOtaViewModel"

internal class OneOtaViewModelStartLoopGetOtaStatus(private val targetDevice: OneDevice) {
    suspend operator fun invoke() {
        while (true) {
            targetDevice.wifiSession?.getOtaStatus()
            targetDevice.wifiSession?.getDeviceInfo()
            Logger.d(TAG, "startLoopGetOtaStatus() >>> sent")
            delay(5000) // 5秒
        }
    }
}
