/*
 * Appends a device to the published list unless that list is null.
 */
package com.quavorio.customer.service

import com.quavorio.discover.bean.BaseDevice

internal fun DiagnosisReportViewModel.addOfflineDevice(device: BaseDevice<*, *, *, *, *, *>) {
    _devices.value?.let { _devices.value = it.plus(device) }
}
