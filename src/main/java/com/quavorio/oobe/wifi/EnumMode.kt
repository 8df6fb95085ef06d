/*
 * Declares two plain constants, FULL and WIFI_SETUP, carrying no data.
 */
package com.quavorio.oobe.wifi

enum class EnumMode {
    FULL,
    WIFI_SETUP,
}
