/*
 * Describes a custom EQ built from a scope, a band count and an optional list of bands, filed
 * under the CUSTOM category with that category's uByteString as its UUID.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

data class CustomEQC1(
    val scope: EnumEQScope,
    val bandCount: EnumBandCount,
    val bands: List<CustomEQBandC1>?,
    override val displayName: String
    ) : EQBean() {
    override val eqCategory: EnumEQCategory = EnumEQCategory.CUSTOM
    override val eqUUID: String = EnumEQCategory.CUSTOM.uByteString


    /**
     * Replaces the data class text and leaves out displayName; a null list prints as bands[null],
     * otherwise as the list of each band's multi-line text.
     */
    override fun toString(): String {
        val tempS = StringBuilder()
        tempS.append("scope[").append(scope.name).append("]\n")
            .append("bandCount[").append(bandCount.name).append("]\n")
            .append("bands[").append(bands?.map { it.toString() }).append("]\n")

        return tempS.toString()
    }
}
