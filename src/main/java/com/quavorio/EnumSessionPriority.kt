/*
 * Three session priority choices: WIFI, BLE and AUTO.
 */
package com.quavorio

enum class EnumSessionPriority {
    WIFI, BLE,AUTO
}
