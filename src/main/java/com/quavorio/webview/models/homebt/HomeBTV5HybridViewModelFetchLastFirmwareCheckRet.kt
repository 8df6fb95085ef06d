/*
 * Asks the party OTA checker which firmware fits a product id and optional target version.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.ota.OtaRequest
import com.quavorio.ota.PartyOtaChecker
import com.ralteto.one.configuration.model.Firmware

private suspend fun fetchLastFirmwareCheckRet(pid: String, targetFirmwareVersion: String?): Firmware? {
    return PartyOtaChecker.check(OtaRequest(pid, targetFirmwareVersion))
}
