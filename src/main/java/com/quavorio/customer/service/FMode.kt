package com.quavorio.customer.service

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.syncCmd
import com.quavorio.discover.bean.OneDevice

/**
 * Reply of the device's fMode command: result.fMode holds ';'-separated entries whose last
 * ','-field lists feature numbers joined by '_' (feature 9: diagnosis report).
 */
class FModeResponse(val result: Result = Result()) {
    class Result(val fMode: String? = null)
}

/** Sends fMode (Wi-Fi only) and waits for its reply; no reply throws, which the diagnosis list catches. */
suspend fun OneDevice.fMode(port: String? = null): FModeResponse =
    syncCmd<FModeResponse>(EnumCommandMapping.F_MODE, port = port) ?: throw IllegalStateException("no fMode reply from $uuid")

/** Keeps the fMode answer in the diagnosis-report flag that supportDiagnosisReport() and the list rows read. */
internal val OneDevice.diagnoseManager: DiagnoseManager
    get() = DiagnoseManager(this)

internal class DiagnoseManager(private val device: OneDevice) {
    fun setSupportDiagnosisReportFeature(support: Boolean) {
        device.featSupportExt?.featSupport?.diagnosisReport?.support = support.toString()
    }
}
