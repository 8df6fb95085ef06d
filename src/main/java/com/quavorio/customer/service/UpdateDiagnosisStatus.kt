package com.quavorio.customer.service

import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.discover.bean.OneDevice

/**
 * Takes the report id of a status reply and ends the loading state; the same device is returned,
 * to stand in its list again.
 */
internal fun OneDevice.updateDiagnosisStatus(rsp: DiagnosisStatusResponse): OneDevice {
    customerServiceReportId = rsp.reportId
    isLoadingDiagnosisReport = false
    return this
}
