/*
 * Three brightness anchors, each with equal device and JS values of 0, 50 and 100.
 */
package com.quavorio.webview.models

enum class EnumTuner3BrightnessAnchor(val deviceValue: Int, val jsValue: Int) {
    OFF(0, 0),
    MID(50, 50),
    MAX(100, 100);

    companion object {
        /**
         * Only an exact match counts, so a device value of 75 returns null.
         */
        fun fromDeviceValue(deviceValue: Int): EnumTuner3BrightnessAnchor? =
            entries.firstOrNull { it.deviceValue == deviceValue }
    }
}
