/*
 * One custom EQ band described by an enum band, an enum level and a frequency; toString adds the
 * band and level names after the inherited frequency line.
 */
package com.quavorio.command.partybox.gatt.eq

class CustomEQBandC1(
    val band: EnumCustomEQBandType,
    val level: EnumCustomEQLevel,
    frequency: Float
) : BaseCustomEQ(frequency = frequency) {
    override fun toString(): String {
        val tempS = StringBuilder(super.toString())
        tempS.append("band[").append(band.name).append("]\n")
            .append("level[").append(level.name).append("]\n")
        return tempS.toString()
    }
}
