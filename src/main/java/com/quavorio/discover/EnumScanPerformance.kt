/*
 * Maps three scan performance levels to Android BLE ScanSettings scan-mode constants, each with a
 * readable label.
 */
package com.quavorio.discover

import android.bluetooth.le.ScanSettings

enum class EnumScanPerformance(val value: Int, val desc: String) {
    LOW(ScanSettings.SCAN_MODE_LOW_POWER, "Low Power"),
    BALANCE(ScanSettings.SCAN_MODE_BALANCED, "Balance"),
    HIGH(ScanSettings.SCAN_MODE_LOW_LATENCY, "Low Latency")
}
