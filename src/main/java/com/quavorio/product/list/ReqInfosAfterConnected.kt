/*
 * Requests feature info from a connected device using the device's own BLE protocol.
 */
package com.quavorio.product.list

import com.quavorio.connect.syncGetDeviceFeatureInfoWithTimeout
import com.quavorio.getBLEProtocol

/**从硬件上获取设备特性信息*/
internal suspend fun MyProductsViewModel.DelegatePartyBoxDeviceListener.reqInfosAfterConnected() {
    val protocol = device.getBLEProtocol()

    device.syncGetDeviceFeatureInfoWithTimeout(protocol) {
        // The lambda only checks whether deviceFeature is non-null.
        device.deviceFeature != null
    }
}
