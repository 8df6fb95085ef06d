/*
 * Retries the AuraCast check by refetching the device's feature support under a timeout, then
 * rechecking with one fewer attempt remaining.
 */
package com.quavorio.product.list

import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.discover.bean.OneDevice

private suspend fun MyProductsViewModel.checkFeatureSupportAndAuraCastRetry(device: OneDevice, timesRemain: Int) {

    device.syncGetFeatureSupportWithTimeout("AuraCastStereoCheck")
    checkFeatureSupportAndAuraCast(device, timesRemain - 1)
}
