/*
 * Holds one custom EQ band with its level, and prints them as the band name followed by the level
 * gain.
 */
package com.quavorio.command.partybox.gatt.eq

/**
 * For EQ version EnumEQCategory.CUSTOM
 *
 */
data class RawBandC1 (val band: EnumCustomEQBandType,
                      val level: EnumCustomEQLevel) {
    override fun toString(): String {
        return StringBuilder().apply {
            append("band[").append(band.name).append("]")
            append("level[").append(level.gain).append("]")
        }.toString()
    }
}
