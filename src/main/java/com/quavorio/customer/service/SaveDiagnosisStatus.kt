/*
 * Stores the reply's report id on the device and caches the device locally if the activity still
 * exists. It then drops the device from the selected list.
 */
package com.quavorio.customer.service

import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.oobe.wifi.LocalCacheAdapter

internal suspend fun DiagnosisReportViewModel.saveDiagnosisStatus(
    device: OneDevice?,
    rsp: DiagnosisStatusResponse
) {
    device?.customerServiceReportId = rsp.reportId
    weakActivity.get()?.let { a ->
        device?.let { d ->
            LocalCacheAdapter.upsert(d, a.baseContext)
        }
    }
    selectedDeviceList.remove(device)
}
