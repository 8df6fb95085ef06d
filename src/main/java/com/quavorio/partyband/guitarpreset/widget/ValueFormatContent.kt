/*
 * Holds an optional display text and an optional icon resource id for a value.
 */
package com.quavorio.partyband.guitarpreset.widget

data class ValueFormatContent(
    val text: String?,
    val iconResId: Int?
) {
}
