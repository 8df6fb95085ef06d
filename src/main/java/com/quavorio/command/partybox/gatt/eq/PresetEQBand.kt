/*
 * Holds one preset EQ band: its type, gain, frequency and Q value as floats.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumPresetEQBandType

data class PresetEQBand(
    val type: EnumPresetEQBandType,
    val gain: Float,
    val frequency: Float,
    val qValue: Float
) {

    /**
     * Puts each field on its own line, so each band spans several lines inside PresetEQ's bands
     * output.
     */
    override fun toString() = buildString {
        append("type[${type.name}]\n")
        append("gain[$gain]\n")
        append("frequency[$frequency]\n")
        append("qValue[$qValue]\n")
    }
}
