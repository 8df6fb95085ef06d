/*
 * Runs the insecure GATT connect with timeout for one device, only when it lacks secure BLE
 * support.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice

internal suspend fun MyProductsViewModel.delayGattAutoConnectDevice(device: BaseDevice<*, *, *, *, *, *>) {
    if (!device.isSecureBleSupport()) {
        syncInsecureGattConnectWithTimeout(device)
    }
}
