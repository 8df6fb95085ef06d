/*
 * Clears a device's report-loading flag and reposts the current list so observers redraw; a null
 * device only reposts.
 */
package com.quavorio.customer.service

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

internal fun DiagnosisReportViewModel.clearLoadingIcon(uuid: String, device: OneDevice?) {
    Logger.d("DiagnosisReportViewModel", "_loadingIcons remove $uuid")
    device?.let {
        it.isLoadingDiagnosisReport = false
    }
    _devices.postValue(_devices.value)
}
