package com.quavorio.webview.models.luxury

import com.quavorio.ota.OtaRequest
import com.quavorio.ota.PartyOtaChecker
import com.ralteto.one.configuration.model.Firmware

/**
 * Suspending wrapper that delegates to [PartyOtaChecker.checkFirmware].
 */
internal suspend fun LuxuryV5HybridViewModel.fetchLastFirmwareCheck(
    pid: String,
    targetFirmwareVersion: String
): Firmware = PartyOtaChecker.checkFirmware(OtaRequest(pid, targetFirmwareVersion))
