/*
 * Tells a bedtime row's onClick which view was tapped: the start time, the end time or the
 * selector.
 */
package com.quavorio.product.controls.screendisplay.horizon

enum class ItemClickType(val value:Int) {
    Start(1),
    End(2),
    Index(3)
}
