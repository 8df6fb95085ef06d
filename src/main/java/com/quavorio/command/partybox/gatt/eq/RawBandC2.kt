/*
 * Holds one full custom EQ band: its band type, frequency, gain and q value, with a compact
 * bracketed text form.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumPresetEQBandType

/**
 * For EQ version EnumEQCategory.CUSTOM_FULL
 *
 */
data class RawBandC2 (
    val band: EnumPresetEQBandType,
    val frequency: Float,
    val gain: Float,
    val q: Float
) {
    /**
     * Fields print back to back in declaration order, with no separator between the bracketed
     * parts.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("band[").append(band.name).append("]")
            append("frequency[").append(frequency).append("]")
            append("gain[").append(gain).append("]")
            append("q[").append(q).append("]")
        }.toString()
    }
}
