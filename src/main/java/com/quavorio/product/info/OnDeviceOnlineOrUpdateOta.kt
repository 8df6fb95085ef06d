/*
 * Forwards a device online or update event to fetchOtaStatus; the hard cast throws
 * ClassCastException for any device that is not a V5Device.
 */
package com.quavorio.product.info

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device

suspend fun ProductInfoViewModel.onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
    fetchOtaStatus(device as V5Device)
}
