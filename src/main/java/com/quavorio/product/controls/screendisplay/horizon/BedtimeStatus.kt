/*
 * Says whether a bedtime period is active, and the adapter styles only On rows as enabled.
 */
package com.quavorio.product.controls.screendisplay.horizon

enum class BedtimeStatus(val value:Int) {
    On(1),
    Off(0)
}
