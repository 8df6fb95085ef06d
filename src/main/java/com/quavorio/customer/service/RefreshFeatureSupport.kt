/*
 * Asks each OneDevice that has no extended feature info yet and can accept commands to fetch its
 * feature support; other devices are skipped.
 */
package com.quavorio.customer.service

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice

internal fun DiagnosisReportViewModel.getFeatureSupport(
    devices: List<BaseDevice<*, *, *, *, *, *>>
) {
    devices.forEach {
        if (it is OneDevice) {
            if (it.featSupportExt == null && it.getAbleSendCmd()) {
                it.getFeatureSupport()
            }
        }

    }
}
