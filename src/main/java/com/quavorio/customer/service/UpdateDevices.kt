/*
 * Rebuilds the published device list from live devices plus locally cached offline ones. Only
 * supported OneDevice models allowed in the diagnosis report are kept.
 */
package com.quavorio.customer.service

import com.quavorio.canBeShowInDiagnosisReport
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.ralteto.one.configuration.AppConfigurationUtils

internal suspend fun DiagnosisReportViewModel.updateDevices(devices: List<BaseDevice<*, *, *, *, *, *>>) {
    val offlineDeviceList = LocalCacheAdapter.getOfflineDevices()
    val updatedList = Tools.plus(devices, offlineDeviceList)
        .filterIsInstance<OneDevice>()
        .filter { AppConfigurationUtils.isSupportedDevice(it.pid) }
        .filter { it.canBeShowInDiagnosisReport() }
    // Feature queries start before publishing, for devices lacking extended feature info.
    getFeatureSupport(updatedList)
    _devices.value = updatedList
}
