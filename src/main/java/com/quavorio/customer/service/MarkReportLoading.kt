/*
 * Flags a device as loading its report and reposts the list so observers show the loading state.
 */
package com.quavorio.customer.service

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice

internal fun DiagnosisReportViewModel.markReportLoading(device: BaseDevice<*, *, *, *, *, *>?) {
    (device as OneDevice).isLoadingDiagnosisReport = true
    _devices.postValue(_devices.value)
}
