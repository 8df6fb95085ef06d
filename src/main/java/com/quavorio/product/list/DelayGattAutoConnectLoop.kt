/*
 * Connects the listed devices one at a time over insecure GATT, each call finishing before the
 * next starts; devices with secure BLE support are skipped.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice

internal suspend fun MyProductsViewModel.delayGattAutoConnectLoop(autoConnectDevices: List<BaseDevice<*, *, *, *, *, *>>) {
    for (d in autoConnectDevices) {
        if (!d.isSecureBleSupport()) {
            syncInsecureGattConnectWithTimeout(d)
        }
    }
}
