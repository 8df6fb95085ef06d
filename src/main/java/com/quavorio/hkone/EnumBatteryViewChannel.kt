/*
 * Lists three channel values, NONE, LEFT and RIGHT, with no further data or behaviour.
 */
package com.quavorio.hkone

enum class EnumBatteryViewChannel {
    NONE,
    LEFT,
    RIGHT
}
