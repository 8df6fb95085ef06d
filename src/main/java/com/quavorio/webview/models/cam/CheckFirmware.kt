/*
 * Suspends while PartyOtaChecker fetches the Firmware matching a product id and target version,
 * which are passed together as an OtaRequest.
 */
package com.quavorio.webview.models.cam

import com.quavorio.ota.OtaRequest
import com.quavorio.ota.PartyOtaChecker
import com.ralteto.one.configuration.model.Firmware

suspend fun CamV5HybridViewModel.checkFirmware(
    pid: String,
    targetFirmwareVersion: String
): Firmware {
    return PartyOtaChecker.fetchFirmware(
        OtaRequest(pid, targetFirmwareVersion)
    )
}
