/*
 * Gives the firmware-model fetch a 60000 ms limit by running it inside Tools.repeatWithTimeout.
 */
package com.quavorio

import android.app.Activity
import com.quavorio.discover.util.Tools
import com.quavorio.ota.RemoteUpdateModel

suspend fun fetchOtaModelWithTimeout(
    productId: String,
    deviceFirmwareVersion: String,
    activity: Activity
): RemoteUpdateModel? =
    Tools.repeatWithTimeout(timeoutMills = 60000L) {
        fetchFirmwareModel(productId, deviceFirmwareVersion, activity)
    }
