/*
 * Whether GATT over BR/EDR is supported, with 0 meaning unsupported.
 */
package com.quavorio.discover.info

enum class GattOverBrEdrMode(val value: Int) {
    DONT_SUPPORT(0),
    SUPPORT_GATT_OVER_EDR(1);

}
