/*
 * Describes a preset EQ as an EQBean: its category, band count, sample rate, bands and display
 * name.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

data class PresetEQ(
    override val eqCategory: EnumEQCategory,
    val bandCount: EnumBandCount,
    val sampleRate: Int,
    val bands: List<PresetEQBand>,
    override val displayName: String,
) : EQBean() {

    /**
     * Derived from the category instead of being passed in.
     */
    override val eqUUID = eqCategory.uByteString

    /**
     * Leaves out sampleRate and displayName.
     */
    override fun toString() = buildString {
        append("eqCategory[" + eqCategory.categoryId + "]\n")
        append("bandCount[" + bandCount.name + "]\n")
        append("bands[" + bands + "]\n")
    }
}
