/*
 * Describes a full custom EQ built from a band count, a sample rate and an optional band list,
 * filed under CUSTOM_FULL with that category's uByteString as its UUID.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

data class CustomEQC2(
    val bandCount: EnumBandCount,
    val sampleRate: Int,
    val bands: List<CustomEQBandC2>?,
    override val displayName: String
) : EQBean() {
    override val eqCategory: EnumEQCategory = EnumEQCategory.CUSTOM_FULL
    override val eqUUID: String = EnumEQCategory.CUSTOM_FULL.uByteString
    /**
     * Replaces the data class text and leaves out displayName; each band's multi-line text is
     * nested inside bands[...].
     */
    override fun toString(): String {
        val tempS = StringBuilder()
        tempS.append("bandCount[").append(bandCount.name).append("]\n")
            .append("sampleRate[").append(sampleRate).append("]\n")
            .append("bands[").append(bands?.map { it.toString() }).append("]\n")
        return tempS.toString()
    }
}
