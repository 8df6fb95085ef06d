/*
 * Sends the OTA request with a timeout and logs its error code. Any reply that is not a success,
 * including a missing one, makes the model show the server error and stop monitoring.
 */
package com.quavorio.ota.one

import com.quavorio.connect.syncRequestDeviceOtaWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

private const val TAG = "OneOtaViewModel"

internal class OneOtaViewModelRequestDeviceOta(
    private val device: OneDevice,
    private val model: OneOtaViewModel
) {
    suspend operator fun invoke() {
        Logger.d(TAG, "requestDeviceOta() >>> start request device ota")

        val response = device.syncRequestDeviceOtaWithTimeout(TAG)
        Logger.i(TAG, "requestDeviceOta() >>> result=${response?.errorCode}")

        if (response?.success() != true) {
            model.onTrigFailToConnectToServer()
        }
    }
}
