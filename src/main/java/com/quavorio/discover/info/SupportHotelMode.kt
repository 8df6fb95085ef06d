/*
 * Whether hotel mode is supported, as integer codes 0 and 1.
 */
package com.quavorio.discover.info

enum class SupportHotelMode(val value: Int) {
    DONT_SUPPORT(0),
    SUPPORT(1)
}
