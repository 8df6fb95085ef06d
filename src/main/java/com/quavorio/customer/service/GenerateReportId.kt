/*
 * Starts a diagnosis on a device. It tracks the device as selected and registers a listener keyed
 * by its uuid. It then fetches a report id for the device's MAC from the customer-service API and
 * sends that id in the trigger request.
 */
package com.quavorio.customer.service

import com.quavorio.command.one.bean.TriggerDiagnosisRequest
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.service.CredentialManager
import com.ralteto.one.configuration.CustomerServiceUtils

internal suspend fun DiagnosisReportViewModel.generateReportId(
    device: BaseDevice<*, *, *, *, *, *>?,
    bean: DiagnosisReportProductUIBean
) {
    if (device == null) {
        return
    }
    // Only OneDevice instances go into the selected list.
    if (device is OneDevice) {
        selectedDeviceList.addIfAbsent(device)
    }
    val deviceListener = DeviceListener(device.uuid)
    deviceListenerList.addIfAbsent(deviceListener)
    device.registerDeviceListener(deviceListener)

    // No report id is requested when the device MAC is unknown
    val response = bean.deviceMac?.let { deviceMac ->
        CustomerServiceUtils.getServiceReportId(CredentialManager().customerServiceApiKey, deviceMac)
    }
    Logger.d("DiagnosisReportViewModel", "response?.reportId: ${response?.reportId}")

    // The request is sent even when no MAC or report id was obtained, with a null reportId;
    // nothing is sent without a WiFi session.
    device.wifiSession?.triggerDiagnosis(TriggerDiagnosisRequest(reportId = response?.reportId))
    Logger.d("DiagnosisReportViewModel", "ServiceReportIdResponse: $response")
}
