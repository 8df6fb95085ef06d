/*
 * Names each switchable light and pairs it with a text tag, and fromTag maps a tag back to its
 * entry.
 */
package com.quavorio.command.one.bean

enum class UltimateLightId(val tag: String) {
    Figure8LedSwitch("Figure 8 LED switch"),
    Figure8OutlineLEDSwitch("Figure 8 Outline LED switch"),
    EdgeLedSwitch("Edge LED switch"),
    StarLedSwitch("Star LED switch"),
    StrobeLedSwitch("Strobe LED switch"),
    SideLedSwitch("Side LED switch"),
    ProjectionLightSwitch("Projection Light switch");

    companion object {
        /**
         * Matches the tag exactly and case-sensitively, and an unknown tag returns null.
         */
        fun fromTag(tag: String): UltimateLightId? =
            entries.firstOrNull { it.tag == tag }
    }
}
