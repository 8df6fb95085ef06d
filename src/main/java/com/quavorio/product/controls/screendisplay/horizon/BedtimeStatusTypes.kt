/*
 * Identifies the bedtime slots, and the values 1, 2 and 4 are distinct single bits.
 */
package com.quavorio.product.controls.screendisplay.horizon

enum class BedtimeStatusTypes(val value:Int) {
    BedtimeStatus1(1),
    BedtimeStatus2(2),
    BedtimeStatus3(4)
}
