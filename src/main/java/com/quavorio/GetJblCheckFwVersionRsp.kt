/*
 * Asks the OTA access point response to check the device's firmware version, passing a fixed label
 * string.
 */
package com.quavorio

import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.discover.bean.OneDevice

internal suspend fun getJblCheckFwVersionRsp(
    otaAccessPoint: GetOtaAccessPointResponse,
    device: OneDevice
) = otaAccessPoint.checkFwVersion(
    "DashboardDialogViewModel",
    device
)
