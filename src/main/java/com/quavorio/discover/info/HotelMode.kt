/*
 * Pairs the normal and hotel modes with integer codes 0 and 1.
 */
package com.quavorio.discover.info

enum class HotelMode(val value: Int) {
    NORMAL_MODE(0),
    HOTEL_MODE(1),
}
