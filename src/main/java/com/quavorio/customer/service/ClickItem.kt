/*
 * Sets an offline or unsupported error state for three seconds, then resets it; online supported
 * items still wait the full delay.
 */
package com.quavorio.customer.service

import kotlinx.coroutines.delay

internal suspend fun DiagnosisReportViewModel.clickItem(bean: DiagnosisReportProductUIBean) {
    if (!bean.isWiFiOnline) {
        setErrorToastType(ErrorType.Offline)
    } else if (!bean.supportDiagnosisReport) {
        setErrorToastType(ErrorType.NotSupport)
    }
    delay(3000)
    setErrorToastType(ErrorType.None)
}
