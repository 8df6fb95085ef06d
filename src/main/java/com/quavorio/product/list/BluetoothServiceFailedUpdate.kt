/*
 * Sets the view model's Bluetooth scan failure flag to true.
 */
package com.quavorio.product.list

internal fun MyProductsViewModel.handleBluetoothServiceFailed() {

    _bluetoothScanFailed.value = true
}
