/*
 * Describes one full custom EQ band with a preset band type and float gain, frequency and q.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumPresetEQBandType

class CustomEQBandC2(
    val band: EnumPresetEQBandType,
    val gain: Float,
    frequency: Float,
    val q: Float,
) : BaseCustomEQ(
    frequency
){
    override fun toString(): String {
        val tempS = StringBuilder(super.toString())
        // Unlike CustomEQBandC1, band goes in through its own toString rather than name, so this
        // text depends on how that enum prints itself.
        tempS.append("band[").append(band).append("]\n")
            .append("gain[").append(gain).append("]\n")
            .append("q[").append(q).append("]\n")
        return tempS.toString()
    }
}
