/*
 * Sets the view model's Bluetooth scan failure state to true.
 */
package com.quavorio.product.list

internal suspend fun MyProductsViewModel.setBluetoothScanFailed() {
    _bluetoothScanFailed.value = true
}
